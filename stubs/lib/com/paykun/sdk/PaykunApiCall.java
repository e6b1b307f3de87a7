// Stand-in for the Paykun payment SDK (a payment service, not served by the registry). No gateway
// can be reached, so a request never gets paid: it answers on the bus that the payment failed, or
// which of its fields is missing. A test that wants a paid order posts its own success message.
package com.paykun.sdk;

import android.app.Activity;

import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.eventbus.GlobalBus;
import com.paykun.sdk.helper.PaykunHelper;

import org.json.JSONObject;

public class PaykunApiCall {

    public static class Builder {

        /**
         * The activity is not kept, since nothing is opened from it; the Paykun SDK's builder uses
         * it to open its payment screen.
         */
        public Builder(Activity activity) {
        }

        public void sendJsonObject(JSONObject request) {
            String result;
            if (request.optString("merchant_id").isEmpty()) {
                result = PaykunHelper.MESSAGE_MERCHANT_ID_MISSING;
            } else if (request.optString("access_token").isEmpty()) {
                result = PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING;
            } else if (request.optString("order_no").isEmpty() || request.optString("amount").isEmpty()) {
                result = PaykunHelper.MESSAGE_INVALID_REQUEST;
            } else {
                result = PaykunHelper.MESSAGE_FAILED;
            }
            GlobalBus.getBus().postSticky(new Events.PaymentMessage(result, "", new Events.TransactionDetail()));
        }
    }
}
