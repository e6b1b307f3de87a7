/*
 * Builds a payment request from the cart and placed order passed in the arguments, hands it to the
 * PayKun SDK, then waits for the SDK's result event to decide where the user goes next. init runs
 * once and launches the payment, while onStart and onStop register and unregister this fragment on
 * the global bus so getResults can receive the outcome. A success with a transaction id and a
 * failure both open the order confirmation screen and close the host activity. Other results only
 * show a toast, and the back key asks before sending the user home.
 */
package com.welbevik.india.ui.paykun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.paykun.sdk.PaykunApiCall;
import com.paykun.sdk.eventbus.Events;
import com.paykun.sdk.eventbus.GlobalBus;
import com.paykun.sdk.helper.PaykunHelper;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaykunFragment extends BaseFragment<PaykunContract.PaykunPresenter> implements PaykunContract.PaykunView {
    /**
     * Host activity, used to start the next screens and to finish the payment flow.
     */
    Activity mActivity;
    /**
     * Cart and order are read from the arguments in init, and getResults reads them again when a
     * result arrives.
     */
    ModelCart modelCart;
    ModelOrderSuccess modelOrderSuccess;
    /**
     * Numbered item names built in init; items A and B give "1) A2) B", with no separator between
     * entries.
     */
    StringBuilder name;

    @Override
    protected void init(Bundle savedInstanceState, View mRootView) {
        setPresenter(new PaykunPresenter());
        mActivity = getActivity();

        // Both objects come from the argument keys "cart" and "ordersuccess", and stay null when
        // there are no arguments.
        if (getArguments() != null){
            modelCart = (ModelCart) getArguments().getSerializable("cart");
            modelOrderSuccess = (ModelOrderSuccess) getArguments().getSerializable("ordersuccess");
        }

        name = new StringBuilder();

        for (int i=0; i<modelCart.getCartItems().size();i++){
            name.append((i+1)).append(") ").append(modelCart.getCartItems().get(i).getName());
        }

        // Request fields for the SDK. The merchant id and access token come from string resources,
        // and the customer name joins the stored first and last names with a space.
        JSONObject paykun = new JSONObject();
        try {
            paykun.put("merchant_id", getString(R.string.paykun_merchant_id));
            paykun.put("access_token", getString(R.string.paykun_access_token));
            paykun.put("customer_name", getPreference().getFirstName()+" "+getPreference().getLastName());
            paykun.put("customer_email", getPreference().getEmailId());
            paykun.put("customer_phone", "");
            paykun.put("product_name", "WelbeVik");

            String odNo = modelOrderSuccess.getIncrementId();

            // Removes the prefix from the increment id before it is sent as the order number:
            // "ORD-TIF100" becomes "100" and "TIF200" becomes "200". The longer pattern is tested
            // first so its "ORD-" part is not left behind.
            if (odNo.contains("ORD-TIF")){
                odNo = odNo.replace("ORD-TIF","");
            }else if (odNo.contains("TIF")){
                odNo = odNo.replace("TIF","");
            }

            paykun.put("order_no", odNo);
            // The gateway is sent the base grand total, while the confirmation screen later
            // receives the grand total.
            paykun.put("amount", modelCart.getBaseGrandTotal());
            paykun.put("isLive", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts the SDK payment flow. The outcome comes back as an event to getResults, not as a
        // return value.
        new PaykunApiCall.Builder(mActivity).sendJsonObject(paykun);

    }

    /**
     * Sticky delivery lets a result already posted as sticky reach this method once onStart
     * registers. Main-thread delivery lets the method open activities and show toasts directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getResults(Events.PaymentMessage event) {

        // Results are matched case-insensitively against the SDK message constants, and a result
        // that matches none of them is ignored.
        if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SUCCESS)) {

            // A success without a transaction id does nothing and leaves the user on this screen.
            if (!TextUtils.isEmpty(event.getTransactionId())) {

                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                intent.putExtra("total_amount", modelCart.getGrandTotal());
                intent.putExtra("quote_id", modelOrderSuccess.getLastQuoteId());
                intent.putExtra("last_order_id", modelOrderSuccess.getLastOrderId());
                // Only the success intent carries the increment id. Both paths record the outcome
                // under "status" and set "isFromPaypal" to false.
                intent.putExtra("increment_id", modelOrderSuccess.getIncrementId());
                intent.putExtra("last_quote_id", modelOrderSuccess.getLastQuoteId());
                intent.putExtra("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
                intent.putExtra("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
                intent.putExtra("status", "success");
                intent.putExtra("isFromPaypal", false);
                leavePaymentScreen(intent);
                Log.v(" order id "," getting order id value : "+event.getTransactionDetail().order.orderId);
            }

        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_FAILED)) {

            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
            intent.putExtra("total_amount", modelCart.getGrandTotal());
            intent.putExtra("quote_id", modelOrderSuccess.getLastQuoteId());
            intent.putExtra("last_order_id", modelOrderSuccess.getLastOrderId());
            intent.putExtra("last_quote_id", modelOrderSuccess.getLastQuoteId());
            intent.putExtra("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
            intent.putExtra("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
            intent.putExtra("status", "failed");
            intent.putExtra("isFromPaypal", false);
            leavePaymentScreen(intent);

            Toast.makeText(mActivity, "Your Transaction is failed", Toast.LENGTH_SHORT).show();

        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_SERVER_ISSUE)) {
            // Server, credential, request and network problems only show a toast and keep the user
            // on the payment screen.
            Toast.makeText(mActivity, PaykunHelper.MESSAGE_SERVER_ISSUE, Toast.LENGTH_SHORT).show();
        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_ACCESS_TOKEN_MISSING)) {
            Toast.makeText(mActivity, "Access Token missing", Toast.LENGTH_SHORT).show();
        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_MERCHANT_ID_MISSING)) {
            Toast.makeText(mActivity, "Merchant Id is missing", Toast.LENGTH_SHORT).show();
        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_INVALID_REQUEST)) {
            Toast.makeText(mActivity, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else if (event.getResults().equalsIgnoreCase(PaykunHelper.MESSAGE_NETWORK_NOT_AVAILABLE)) {
            Toast.makeText(mActivity, "Network is not available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means results are delivered only
        // while the fragment is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_paykun;
    }

    /**
     * Opens the given screen and finishes the host activity so that back does not return to the
     * payment flow.
     */
    public void leavePaymentScreen(Intent intent) {
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        mActivity.finish();
    }

    /**
     * hides the loading dialog and asks the user to confirm leaving the payment flow
     */
    public void onBackPress() {

        hideLoadingDialog();
        showPaymentConfirmDialog();

    }

    public void showPaymentConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity,
                getString(R.string.checkout_title),
                getString(R.string.dialog_payment_flow_cancel),
                R.drawable.ic_vector_exclamation,
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {

                        // Confirming resets the stored cart count to "0" before going home.
                        getPreference().setCartCount("0");

                        Intent intent = new Intent(mActivity, HomeActivity.class);
                        // CLEAR_TOP with NEW_TASK brings up home and removes any activities above
                        // an existing home instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        mActivity.finish();
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }

                    // Declining does nothing, so the user stays in the payment flow.
                    @Override
                    public void onNegativeClick() {

                    }
                });
    }
}
