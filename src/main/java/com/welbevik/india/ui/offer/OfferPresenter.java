/*
 * Decides what the offer screen does with its arguments. No bundle, an empty bundle or a missing
 * notify_content_url key opens the dashboard. A URL that fits the whole pattern is loaded, and
 * anything else is shown in an error dialog.
 */
package com.welbevik.india.ui.offer;

import android.os.Bundle;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BasePresenter;

public class OfferPresenter extends BasePresenter<OfferContract.OfferView>
        implements OfferContract.OfferPresenter {
    @Override
    public void getUrlFromBundle(Bundle bundle) {
        if(bundle == null || bundle.isEmpty()){
            getView().startDashboardFragment();
        }else {
            if(bundle.containsKey("notify_content_url")){
             String url = bundle.getString("notify_content_url");
             // The null and empty checks come first, so matches is never called on null. matches
             // needs the entire string to fit, so a URL with trailing spaces goes to the error
             // dialog.
             if (url == null || url.isEmpty() || !url.matches(OfferFragment.URL_PATTERN)) {
                 url = url +" "+getContext().getString(R.string.valid_url);
                 getView().showAlertDialog(getContext(), url);
             }else {
                 getView().loadValidURL(url);
             }
            }else {
                getView().startDashboardFragment();
            }
        }
    }
}
