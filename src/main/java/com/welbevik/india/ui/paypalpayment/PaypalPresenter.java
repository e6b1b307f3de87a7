/*
 * Stores the saved session cookie in the WebView cookie store for the payment url, so the web
 * checkout opens under that session.
 */
package com.welbevik.india.ui.paypalpayment;

import android.webkit.CookieManager;

import com.welbevik.india.ui.base.BasePresenter;

public class PaypalPresenter extends BasePresenter<PaypalContract.PaypalView> implements PaypalContract.PaypalPresenter {

    /**
     * Cookie Initialization
     */
    @Override
    public void cookieInitialization(String url) {
        // Builds "name=value; domain=d" from the stored preferences; it must run before the url is
        // loaded.
        CookieManager.getInstance().setCookie(url, getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; domain=" + getPreference().getCookieDomain());
    }
}
