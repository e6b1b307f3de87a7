/*
 * Builds a cookie string of the form name=value; domain=d from three stored preference values and
 * gives it to the shared CookieManager for the given URL, so WebView requests to that URL carry
 * the session.
 */
package com.welbevik.india.ui.Paytm;

import android.webkit.CookieManager;

import com.welbevik.india.ui.base.BasePresenter;

public class PaytmPresenter extends BasePresenter<PaytmContract.PaytmView> implements PaytmContract.PaytmPresenter {
    @Override
    public void cookieInitialization(String url) {
        //Set the stored session cookie for the payment URL
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(url, getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; " + "domain=" + getPreference().getCookieDomain());
    }
}
