package com.welbevik.india.ui.aboutus;

import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.ui.base.BasePresenter;

public class AboutusPresenter extends BasePresenter<AboutusContract.AboutusView> implements AboutusContract.AboutusPresenter {

    @Override
    public void getAboutusUrl(ModelStoreDetails modelStoreDetails) {
        String url = modelStoreDetails.getAboutUsUrl();
        // The text "null" is treated the same as no value, which shows the app's own page.
        getView().startWebView(url.equals("null") ? "" : url);
    }
}
