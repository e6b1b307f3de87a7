/*
 * Pairs the sample product view with its presenter: the presenter reads a URL from a Bundle and
 * passes a usable one to the view's loadValidURL.
 */
package com.welbevik.india.ui.sampleproduct;

import android.os.Bundle;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface SampleProductContract {
    interface SampleProductView extends BaseView {
        void loadValidURL(String productUrl);
    }

    interface SampleProductPresenter extends BaseContract<SampleProductView> {
        void getUrlFromBundle(Bundle bundle);
    }
}
