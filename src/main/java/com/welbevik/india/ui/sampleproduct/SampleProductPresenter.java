/*
 * Pulls the "productURL" string out of the screen's extras and forwards it to the view.
 */
package com.welbevik.india.ui.sampleproduct;

import android.os.Bundle;

import com.welbevik.india.ui.base.BasePresenter;

public class SampleProductPresenter
        extends BasePresenter<SampleProductContract.SampleProductView> implements SampleProductContract.SampleProductPresenter {

    @Override
    public void getUrlFromBundle(Bundle bundle) {
        // A null, empty or key-less bundle and a null or empty URL are all ignored silently, so
        // the web view loads nothing and downloadURl stays "".
        if (bundle != null && !bundle.isEmpty()) {
            if (bundle.containsKey("productURL")) {

                String productUrl = bundle.getString("productURL");

                if (productUrl != null && !productUrl.isEmpty()) {
                    getView().loadValidURL(productUrl);
                }
            }
        }
    }
}
