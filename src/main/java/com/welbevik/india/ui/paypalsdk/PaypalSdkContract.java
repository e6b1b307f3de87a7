/*
 * Pairs the SDK payment view with its presenter. The view starts the payment and forwards a saved
 * order to the confirmation screen. The presenter strips currency signs from prices, reads the
 * payment method from JSON, saves orders and looks up the payer id.
 */
package com.welbevik.india.ui.paypalsdk;

import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface PaypalSdkContract {
    interface PaypalSdkView extends BaseView {

        void makePayment();

        void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess);

    }

    interface PaypalSdkPresenter extends BaseContract<PaypalSdkView> {

        String getPrice(String price);

        String getPaymentMethod(String data);

        /**
         * Sends the payer details to the server and, on success, reports the saved order back
         * through passDataToOrderConfirmationActivity.
         */
        void saveOrder(String paypalPayerDetail, ModelCart paypalSdkModelCart);

        void getPayerId(String token);
    }
}
