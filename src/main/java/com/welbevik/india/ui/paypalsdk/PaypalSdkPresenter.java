/*
 * Backs the SDK payment screen with string helpers and two server calls. saveOrder and getPayerId
 * send requests through VolleyRestCall and answer in callbacks that first check the view still
 * exists, since the screen may be gone when the reply arrives. Saving an order shows a progress
 * dialog, parses the reply, and either hands a successful order to the view or shows the server's
 * title and message. Request errors go to VolleyErrorHelper.
 */
package com.welbevik.india.ui.paypalsdk;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalSdkPresenter extends BasePresenter<PaypalSdkContract.PaypalSdkView>
        implements PaypalSdkContract.PaypalSdkPresenter {


    /**
     * Get Price
     *
     * @param formatedPrice : Price contains a currency symbol. Example : $21.00
     * @return : Returns a price without currency symbol. Example : 21.00
     */
    @Override
    public String getPrice(String formatedPrice) {
        ModelStore currentStore = Utils.getCurrentStore(getContext());
        // Example: with sign "$", "$21.00" becomes "21.00". replace removes every occurrence, and
        // a price without the sign is returned unchanged.
        if (formatedPrice.contains(currentStore.getCurrencySign())) {
            return formatedPrice.replace(currentStore.getCurrencySign(), "");
        }
        return formatedPrice;
    }

    /**
     * Get Payment Method
     *
     * @param paymentMethods : Get paypal payment method json
     * @return : Returns the "method" value, or an empty string if the json can't be parsed
     */
    @Override
    public String getPaymentMethod(String paymentMethods) {
        try {
            JSONObject ob = new JSONObject(paymentMethods);
            // Example: {"method":"paypal_express"} gives "paypal_express". Bad JSON or a missing
            // "method" key throws JSONException, which ends in the empty string below.
            return ob.getString("method");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void saveOrder(String paymentDetails, ModelCart model) {

        // Without a view there is nowhere to show the dialog or the result, so no request is sent.
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).saveOrder(paymentDetails, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseOrderSuccessResponse(result);
                // Any other parser result is ignored, with the dialog already hidden.
                if (object instanceof ModelOrderSuccess) {
                    ModelOrderSuccess modelOrderSuccess = (ModelOrderSuccess) object;

                    if (modelOrderSuccess.isStatus())
                        getView().passDataToOrderConfirmationActivity(modelOrderSuccess);
                    else
                        DialogUtils.showErrorDialog(((Activity) getContext()), modelOrderSuccess.getStatusTitle(), modelOrderSuccess.getMsg());

                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage(((Activity) getContext()), error);
            }
        });
    }

    @Override
    public void getPayerId(String token) {
        if (getView() == null)
            return;
        new VolleyRestCall(getContext()).getPayerId(token, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject(result);
                    // Request again with the new token when the server hands back a different one
                    if (!response.get("token").toString().equalsIgnoreCase(token))
                        getPayerId(response.get("token").toString());
                    Utils.showLog(response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // No dialog was shown for this call, so there is none to hide.
                VolleyErrorHelper.getMessage(((Activity) getContext()), error);
            }
        });
    }


}
