/*
 * Pairs the presenter and view interfaces for the payment web screen: the presenter only sets up
 * cookies for a URL, and the view adds nothing to BaseView.
 */
package com.welbevik.india.ui.Paytm;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface PaytmContract {
    interface PaytmPresenter extends BaseContract<PaytmView> {
        void cookieInitialization(String url);
    }

    interface PaytmView extends BaseView {
    }
}
