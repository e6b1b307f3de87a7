// Stand-in for Fabric (a crash-reporting service, not served by the registry): takes the kits and
// reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        // This returns a new object on each call, whereas Fabric starts the kits and returns its
        // one shared instance.
        return new Fabric();
    }
}
