/*
 * Serializes the entered card details for the chosen payment method into a JSON string returned to
 * the card screen.
 */
package com.welbevik.india.ui.paymentcard;

import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Presenter class for payment card functionalities<p>
 * */
public class PaymentCardPresenter extends BasePresenter<PaymentCardContract.PaymentCardView> implements PaymentCardContract.PaymentCardPresenter {

    @Override
    public String createJSONForSavePaymentMethod(ModelPaymentMethod selectedPaymentMethod, String selectedMonth, String selectedYear,
                                                 String cardNumber, String cardHolderName, String cvvNumber, int selectedCardType) {
        final JSONObject params = new JSONObject();

        try {
            // Card fields are added only for the "ccsave" code. Any other method yields just the
            // "method" entry.
            if (selectedPaymentMethod.getPaymentCode().equals("ccsave")) {
                params.put("cc_exp_month", selectedMonth);
                params.put("cc_exp_year", selectedYear);
                params.put("cc_number", cardNumber);
                params.put("cc_owner", cardHolderName);
                params.put("cc_cid", cvvNumber);

                // The card type is looked up by spinner position in the method's card list. Any
                // exception during the lookup stores an empty cc_type instead.
                try {
                    params.put("cc_type", selectedPaymentMethod.getPaymentCards().get(selectedCardType).getValue());
                } catch (Exception e) {
                    params.put("cc_type", "");
                    e.printStackTrace();
                }
            }

            params.put("method", selectedPaymentMethod.getPaymentCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.toString();
    }
}
