/*
 * Pays for a cart through the PayPal SDK's PaymentActivity. init starts PayPalService with the
 * shared CheckoutActivity.config, reads the cart, order model, method and token from the intent,
 * and calls makePayment at once. makePayment launches PaymentActivity for the cart's base grand
 * total. onActivityResult handles the reply under PAYPAL_REQUEST_CODE: a confirmation is parsed
 * and the presenter asks for the payer id with the token, while a cancel finishes the activity.
 * The service is stopped in onDestroy.
 */
package com.welbevik.india.ui.paypalsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyResponseParser;

import java.math.BigDecimal;

import org.json.JSONException;

public class PaypalSdkActivity extends BaseActivity<PaypalSdkContract.PaypalSdkPresenter>
        implements PaypalSdkContract.PaypalSdkView {
    /**
     * Ties the PaymentActivity result back to onActivityResult.
     */
    public static final int PAYPAL_REQUEST_CODE = 612;
    Activity mActivity;
    /**
     * Defaults to "", but getStringExtra replaces it with null when the "token" extra is absent.
     */
    String token = "";
    ModelCart modelCart;
    ModelOrderSuccess modelOrderSuccess;
    String method;

    @Override
    protected void init(Bundle savedInstance) {
        setPresenter(new PaypalSdkPresenter());
        mActivity = this;
        startPaypalService();
        // These new objects are replaced by the extras read just below, so both fields hold null
        // when the caller passed no such extra.
        modelCart = new ModelCart();
        modelOrderSuccess = new ModelOrderSuccess();
        modelOrderSuccess = (ModelOrderSuccess) getIntent().getSerializableExtra("modelOrderSuccess");
        modelCart = (ModelCart) getIntent().getSerializableExtra("modelCart");
        method = getIntent().getStringExtra("method");
        token = getIntent().getStringExtra("token");
        // Payment starts inside init, right after the service start, with no user action needed.
        makePayment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_paypal_sdk;
    }


    @Override
    public void makePayment() {
        BigDecimal amount = null;
        try {
            // A value BigDecimal cannot parse shows an error dialog and returns without opening
            // PayPal.
            amount = new BigDecimal(modelCart.getBaseGrandTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DialogUtils.showErrorDialog(mActivity, "Alert", "Something went wrong");
            return;
        }

        PayPalPayment payment = new PayPalPayment(amount, modelCart.getBaseCurrencyCode(), "Order Total:", "order");
        // isProcessable gates the launch; when it is false only the error dialog appears.
        if (payment.isProcessable()) {
            Intent intent = new Intent(PaypalSdkActivity.this, PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CheckoutActivity.config);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            // The SDK's answer arrives in onActivityResult with this request code.
            startActivityForResult(intent, PAYPAL_REQUEST_CODE);
        } else {
            DialogUtils.showErrorDialog(mActivity, "Alert", "Something went wrong");
        }
    }

    private void startPaypalService() {
        Intent intent = new Intent(mActivity, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CheckoutActivity.config);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        // The service started in init is stopped before the activity is torn down.
        stopService(new Intent(mActivity, PayPalService.class));
        super.onDestroy();
    }

    @Override
    public void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess) {
        // Copies the order ids from the server's order-success model into extras.
        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
        intent.putExtra("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
        intent.putExtra("last_quote_id", modelOrderSuccess.getLastQuoteId());
        intent.putExtra("last_order_id", modelOrderSuccess.getLastOrderId());
        intent.putExtra("increment_id", modelOrderSuccess.getIncrementId());
        intent.putExtra("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
        // total_amount comes from getGrandTotal, while the PayPal charge used getBaseGrandTotal.
        intent.putExtra("total_amount", modelCart.getGrandTotal());
        startActivity(intent);
        // Finishing keeps back navigation from returning to this screen.
        finish();
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYPAL_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                // With no data or no confirmation, nothing happens and the activity stays open.
                if (data != null) {
                    PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (confirm != null) {
                        try {
                            Utils.showLog(confirm.toJSONObject().toString());
                            String paymentJsoneDetails = confirm.toJSONObject().toString(4);
                            Utils.showLog(paymentJsoneDetails);
                            new VolleyResponseParser(mActivity).parsePayPalPaymentResponse(paymentJsoneDetails);
                            // After the confirmation JSON is parsed, the payer id is requested
                            // with the token from the launching intent.
                            getPresenter().getPayerId(token);
                        } catch (JSONException e) {
                            Utils.showLog(e.toString());
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel closes this screen and returns to the previous one.
                mActivity.finish();
                Utils.showLog("Payment cancelled");
            } else if (resultCode == 2) {
                Utils.showLog("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }



}
