// Stand-in for Crashlytics (a crash-reporting service, not served by the registry).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static class Builder {
        /**
         * The core is ignored here, unlike Crashlytics, which configures itself with it.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
