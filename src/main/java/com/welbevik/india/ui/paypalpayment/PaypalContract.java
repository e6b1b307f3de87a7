/*
 * Pairs the web payment view, which leaves the screen with a ready intent, with a presenter that
 * prepares the cookie for the payment url.
 */
package com.welbevik.india.ui.paypalpayment;

import android.content.Intent;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface PaypalContract {
    interface PaypalView extends BaseView {
        void leavePaymentScreen(Intent intent);

    }

    interface PaypalPresenter extends BaseContract<PaypalView> {
        void cookieInitialization(String url);
    }
}
