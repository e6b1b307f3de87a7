/*
 * Declares the card screen's presenter, which turns entered card details into JSON, and a view
 * that adds nothing.
 */
package com.welbevik.india.ui.paymentcard;

import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface PaymentCardContract {

    interface PaymentCardPresenter extends BaseContract<PaymentCardView> {
        /**
         * selectedCardType is the card type spinner position, and the result is a JSON string.
         */
        String createJSONForSavePaymentMethod(ModelPaymentMethod selectedPaymentMethod, String selectedMonth, String selectedYear, String cardNumber, String cardHolderName, String cvvNumber, int selectedCardType);
    }

    interface PaymentCardView extends BaseView {

    }

}
