package com.welbevik.india.ui.checkout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelDeliveryDates;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.pojo.ModelShipping;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.pojo.ModelTimes;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the checkout screen. Every network callback first checks getView() and returns if
 * it is null, so a response arriving after the view detached touches nothing. The context is cast
 * to Activity or AppCompatActivity throughout, so it must be an AppCompatActivity.
 */
public class CheckoutPresenter extends BasePresenter<CheckoutContract.CheckoutView>
        implements CheckoutContract.CheckoutPresenter {

    /**
     * Adds rather than replaces, so earlier fragments stay in the container underneath. The tag is
     * used both as the fragment tag and the back stack name, so a later pop by that name finds
     * this entry.
     */
    @Override
    public void addFragment(Fragment fragment, String tag) {

        ((AppCompatActivity) getContext()).getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_checkout_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Called to apply the coupon code when user applies it in checkout page.
     *
     * @param couponCode coupon code to be applied
     * @param quote_id   quote id of the product added in the cart
     */
    @Override
    public void applyCouponCode(String couponCode, final String quote_id) {
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.applyCouponCode(couponCode, quote_id, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                // The parser returns either a ModelCart or some other object describing a failure,
                // so the result is type-checked before use.
                ModelCart tmpCart;
                Object object = new VolleyResponseParser(getContext()).parseShoppingCart(response);
                // The loading dialog is hidden before branching, so it closes on both the cart and
                // the failure path.
                getView().hideLoadingDialog();
                if (object instanceof ModelCart) {
                    tmpCart = (ModelCart) object;
                    getView().setCouponResponse(tmpCart);
                }
                else {
                    // Any non-cart result, including an error payload, is handed to the shared
                    // failure handler instead of the view.
                    Utils.handleFailureResponse((Activity)getContext(), object);
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                // On a network failure only a message is shown. The loading dialog is not hidden
                // here, unlike on success.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called to fetch the payment methods and populate it on the activity.
     */
    @Override
    public void getPaymentMethods() {

        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        // The second argument differs between calls (true here, false for saves and the payment
        // URL). It is passed through to the view as given.
        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.getPaymentMethods(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                ArrayList<ModelPaymentMethod> tmpList = parser.parsePaymentMethod(response);

                // The parsed list is passed on as returned, with no empty check, so the view must
                // cope with an empty list.
                getView().setupPaymentOptions(tmpList);
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }

    /**
     * Called to check if supporting online payment method is available
     *
     * @param paymentMethod payment method name
     * @return boolean
     */
    @Override
    public boolean hasValidOnlinePaymentMethod(String paymentMethod) {
        // Matches by substring: any title containing one of ONLINE_PAYMENT_METHODS counts as
        // online, so a title "paytm wallet" matches an entry "paytm". A null paymentMethod throws
        // here.
        for (String tmp : CheckoutActivity.ONLINE_PAYMENT_METHODS) {
            if (paymentMethod.contains(tmp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called to fetch the shipping methods and populate it on the activity.
     */
    @Override
    public void getShippingMethods() {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.getShippingMethods(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                Object object = new VolleyResponseParser(getContext()).parseShippingMethod(response);
                ModelShipping tmpList;

                // The flag is set before the type check, so it becomes true even when parsing
                // fails.
                getView().setGetShippingMethodBoolean(true);
                getView().hideDialog();
                if (object instanceof ModelShipping) {
                    tmpList = (ModelShipping) object;
                    // A non-empty message takes priority over the method list. In that case the
                    // methods are not shown, but payment methods are still fetched below.
                    if (!tmpList.getMessage().isEmpty()) {
                        getView().showCallbackDialog(tmpList.getMessage());
                    }
                    else {
                        getView().setupShippingMethods(tmpList.getMethods());
                    }
                    // Payment methods are only requested after a parsed shipping response, so
                    // their progress dialog follows this one in sequence.
                    getPaymentMethods();
                }
                else {
                    Utils.handleFailureResponse((Activity)getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to save the shipping address.
     *
     * @param tmp json string for shipping address
     */
    @Override
    public void saveShippingAddress(String tmp) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.saveShippingAddress(tmp, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response counts as failed only when "status" is present and equals
                    // "error". Anything else, including no status at all, is treated as saved.
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("error")) {
                        String msg = jsonObject.has("message") ? jsonObject.getString("message") : getContext().getString(R.string.unexpected_error);
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), msg, "error");
                    }
                    else {
                        getView().setSaveShippingAddress();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON closes the progress dialog and shows a retry message.
                    e.printStackTrace();
                    getView().hideLoadingDialog();
                    DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to save the billing address to server.
     *
     * @param billingData json string for billing address
     */
    @Override
    public void saveBillingAddress(String billingData) {
        // Unlike the other calls, no view check or progress dialog happens before the request. The
        // view is checked only in the callbacks.
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.saveBillingAddress(billingData, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Same error convention as the shipping address: only an explicit
                    // "status":"error" is a failure.
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("error")) {
                        String msg = jsonObject.has("message") ? jsonObject.getString("message") : getContext().getString(R.string.unexpected_error);
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), msg, "error");
                    }
                    else {
                        getView().setSaveBillingAddBoolean(true);
                        getView().hideDialog();
                        // The same response body is parsed a second time as a cart. If that fails,
                        // the order list is simply not updated and the chain still continues.
                        Object object = new VolleyResponseParser(getContext()).parseShoppingCart(response);
                        ModelCart tmp;
                        if (object instanceof ModelCart) {
                            tmp = (ModelCart) object;
                            String couponCode = tmp.getCouponCode();
                            getView().setSaveBillingResponse(couponCode);
                            getView().setupOrderList(tmp);
                        }
                        // After billing is saved, the stored shipping address is always saved
                        // next, so the two requests run in this order.
                        saveShippingAddress(getPreference().getShippingAddress());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to save the payment method to the server.
     *
     * @param jsonPaymentData json string for payment method
     */
    @Override
    public void savePaymentMethod(String jsonPaymentData, final String paymentMethodModelTitle) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }


        // The payment code is stored on the view before the request, so it is already set even if
        // the save later fails.
        getView().setPaymentCode(jsonPaymentData);
        VolleyRestCall paymentRestCall = new VolleyRestCall(getContext());
        paymentRestCall.savePaymentMethod(jsonPaymentData, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseShoppingCart(response);
                ModelCart tmp;
                if (object instanceof ModelCart) {
                    getView().hideLoadingDialog();
                    getView().setSavePaymentDoneBoolean(true);
                    tmp = (ModelCart) object;
                    // A cart with isSuccess false is only treated as an error when it also carries
                    // a message. An unsuccessful cart with an empty message falls through and is
                    // used as a success.
                    if (!tmp.isSuccess() && !tmp.getMessage().isEmpty()) {
                        // On every failure path the selection is cleared and the done flag reset,
                        // so the user has to pick a method again.
                        getView().clearPaymentMethodSelection();
                        getView().setSavePaymentDoneBoolean(false);
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), tmp.getMessage(), "error");
                        return;
                    }
                    getView().setupOrderList(tmp);
                    // The payment URL is kept in a global field, so other screens can read the
                    // latest value. An empty URL means no online payment step follows.
                    GVs.PAYMENT_URL = tmp.getPaymentUrl();
                    if (!GVs.PAYMENT_URL.isEmpty()) {
                        // The online payment fragment opens only when both a URL came back and the
                        // chosen title matches an online method. Otherwise the cart is just
                        // refreshed.
                        if (hasValidOnlinePaymentMethod(paymentMethodModelTitle)) {
                            getView().setPayPalPaymentFragment(paymentMethodModelTitle, tmp.getGrandTotal(), GVs.PAYMENT_URL, tmp.getQuoteId());
                        }
                    }
                } else {
                    getView().clearPaymentMethodSelection();
                    getView().setSavePaymentDoneBoolean(false);
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                getView().clearPaymentMethodSelection();
                getView().setSavePaymentDoneBoolean(false);
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to get the payment URL from the server.
     *
     * @param quote_id       quote id of the latest cart
     * @param payment_method method name of the payment
     * @param grandTotal     grand total of the cart
     */
    @Override
    public void getPaymentUrl(String quote_id, final String payment_method, final String grandTotal) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.getPaymentURL(quote_id, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();

                // Both values default to empty, so a missing key or unparsed body ends in the
                // retry dialog below.
                String redirect = "";
                String responseMethod = "";
                try {
                    // An HTML error page from the server is skipped without JSON parsing, so it
                    // leads to the error dialog instead of a JSONException.
                    if (response != null && !response.contains("<!DOCTYPE HTML PUBLIC")) {
                        JSONObject object = new JSONObject(response);
                        if (object.has("payment_method")) {
                            responseMethod = object.getString("payment_method");
                        }
                        if (object.has("redirect")) {
                            redirect = object.getString("redirect");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The method reported by the server decides the branch. The fragment still
                // receives payment_method as passed in by the caller.
                if (!responseMethod.isEmpty() && hasValidOnlinePaymentMethod(responseMethod)) {

                    // Ensure that redirect url is not empty
                    if (!redirect.isEmpty()) {
                        // The quote id is passed empty here, unlike the same call in
                        // savePaymentMethod.
                        getView().setPayPalPaymentFragment(payment_method, grandTotal, redirect, "");
                    }

                } else {
                    DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to save the delivery data to the server.
     *
     * @param quoteId           quote id of the latest cart
     * @param giftMessagedataChecked gift message value sent with the delivery slot
     * @param method            method name of the payment in json string format
     * @param paymentMethodCode code name of the payment
     * @param modelDates        ModelDates holding the date detail for delivery
     * @param modelTimes        ModelTimes for holding the time detail for delivery
     * @param deliveryNote      note written by user for delivery
     * @param deliveryFlag      delivery flag sent with the delivery slot
     */
    @Override
    public void saveDeliveryData(String quoteId, String giftMessagedataChecked, final String method,
                                 final String paymentMethodCode, ModelDates modelDates, ModelTimes modelTimes,
                                 String deliveryNote, String deliveryFlag) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.saveDeliverySlot(quoteId, modelDates, modelTimes, deliveryNote, giftMessagedataChecked, deliveryFlag, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // A null or missing status does nothing, so the user gets no feedback in that
                    // case.
                    if (!object.isNull("status")) {
                        // The server signals success with either "true" or "success", compared
                        // without regard to case. Either one continues the chain by saving the
                        // payment method.
                        if (object.getString("status").equalsIgnoreCase("true") ||
                                object.getString("status").equalsIgnoreCase("success")) {
                            // The arguments are handed on in order: method as the JSON payment
                            // data and paymentMethodCode as the title used for the online-method
                            // check.
                            savePaymentMethod(method, paymentMethodCode);
                        } else {
                            if (!object.isNull("message")) {
                                getView().showToast(object.getString("message"));
                            }
                            getView().clearPaymentMethodSelection();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called for to save the shipping method to the server.
     *
     * @param shippingString shipping method name to be save
     */
    @Override
    public void saveShippingMethod(final String shippingString) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.saveShippingMethod(shippingString, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseShoppingCart(response);
                ModelCart tmpCart;

                // A response that is not a cart closes the progress dialog and goes to the shared
                // failure handler.
                if (object instanceof ModelCart) {
                    getView().setSaveShippingMethodBoolean(true);
                    tmpCart = (ModelCart) object;
                    // As in savePaymentMethod, a failure needs both isSuccess false and a
                    // non-empty message.
                    if (!tmpCart.isSuccess() && !tmpCart.getMessage().isEmpty()) {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                tmpCart.getMessage(), "error");
                    }
                    else {
                        getView().setSaveShippingResponse(tmpCart);
                        // Orders with only virtual products skip delivery-date selection. Only in
                        // that case is the dialog closed here; otherwise getDeliveryDates opens
                        // its own.
                        if (!tmpCart.isOnlyVirtualProduct()) {
                            getDeliveryDates(shippingString);
                        }
                        else {
                            getView().hideDialog();
                        }
                    }
                }
                else {
                    getView().hideLoadingDialog();
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Called to save the order detail for the latest cart on the server
     *
     * @param quoteId unique id of the latest cart
     * @param modelCart cart modelCart holding all cart values
     * @param method payment method selected by user
     */
    @Override
    public void saveOrder(String quoteId, final ModelCart modelCart, final String method) {
        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall orderRestCall = new VolleyRestCall(getContext());
        orderRestCall.saveOrder(quoteId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }


                ModelOrderSuccess modelOrderSuccess;
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseOrderSuccessResponse(response);
                if (object instanceof ModelOrderSuccess) {
                    modelOrderSuccess = (ModelOrderSuccess) object;
                    if (modelOrderSuccess.isStatus()) {
                        // The method string picks the next screen by exact, case-sensitive match.
                        // Any value not listed goes straight to order confirmation.
                        switch (method) {
                            case "paytm":
                                getView().setPaytmFragment(method, modelCart.getGrandTotal(),
                                        modelOrderSuccess.getPaytmUrl(), modelCart.getQuoteId(), modelOrderSuccess);
                                break;
                            case "instamojo":
                                // Instamojo reuses the Paytm fragment, passing the Instamojo URL
                                // instead of the Paytm one.
                                getView().setPaytmFragment(method, modelCart.getGrandTotal(),
                                        modelOrderSuccess.getInstamojoUrl(), modelCart.getQuoteId(), modelOrderSuccess);
                                break;
                            case "paykun_gateway":
                                getView().setPaykunFragment(modelOrderSuccess, modelCart);
                                break;
                            default:
                                getView().passDataToOrderConfirmationActivity(modelOrderSuccess);
                                break;
                        }
                    }
                    else {
                        // The server-provided title and message are shown as given when status is
                        // false.
                        DialogUtils.showErrorDialog((Activity) getContext(), modelOrderSuccess.getStatusTitle(), modelOrderSuccess.getMsg());
                    }
                }
                else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }

    /**
     * Called to create the json string for payment method
     *
     * @param paymentMethod ModelPaymentMethod to store the required payment detail
     * @return json string for payment method
     */
    @Override
    public String createJSONForSavePaymentMethod(ModelPaymentMethod paymentMethod) {
        JSONObject paymentObj = new JSONObject();
        try {
            // If the code cannot be put, the object stays empty and "{}" is returned and stored.
            paymentObj.put("method", paymentMethod.getPaymentCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Besides returning the JSON, this also stores it on the view, so calling it has a side
        // effect.
        getView().setPaymentCode(paymentObj.toString());

        return paymentObj.toString();
    }

    /**
     * Called to populate the billing address in view
     *
     * @param response address response got from server in json string format
     */
    @Override
    public void parseAddress(String response) {
        Object object = new VolleyResponseParser(getContext()).parseAddressResponse(response);
        ModelAddress tmp;

        // A non-address parse result is ignored, so the view keeps its previous address.
        if (object instanceof ModelAddress) {
            tmp = (ModelAddress) object;
            getView().setAddressValue(tmp);
        }
    }

    /**
     * Called to display the more image/icon if the radio button text for payment & shipping overflow
     * from its max line count
     *
     * @param rb itemTitle radio button itemTitle of the payment method added on the fly
     * @param moreIv more imageview/iconview inflated on the fly
     */
    @Override
    public void isTextEllipsized(final RadioButton rb, final ImageView moreIv) {
        // The line count is only known after layout, so the check waits for a global layout pass.
        // The listener is never removed, so it runs again on every layout of this tree.
        rb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Layout layout = rb.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    // Only the last line is checked. An ellipsis there means the text was cut at
                    // the max line count.
                    if (lines > 0)
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            // Text is ellipsized
                            moreIv.setVisibility(View.VISIBLE);
                            // The full radio text is shown in a dialog, since the button itself is
                            // truncated.
                            moreIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showSimpleDialog((Activity) getContext(),
                                            getContext().getString(R.string.payment_method),
                                            rb.getText().toString(), "warning");
                                }
                            });
                        }
                }
            }
        });
    }

    /**
     * Called to set theme color for the radio button
     *
     * @param rb      rb itemTitle radio button which was inflated on the fly
     * @param checked boolean flag to true if the radio button is checked otherwise false
     */
    @Override
    public void setThemeColor(final RadioButton rb, final boolean checked) {
        // The styling is posted so it runs after the current message. This Handler uses the
        // calling thread's looper, so the call must come from a thread with one, normally the UI
        // thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The theme color must be a string Color.parseColor accepts, such as "#FF5722";
                // otherwise it throws IllegalArgumentException.
                rb.setHighlightColor(Color.parseColor(getPreference().getThemeColor()));
                // Only the drawables present are tinted. getCompoundDrawables returns four slots
                // and empty ones are null.
                for (Drawable tmp : rb.getCompoundDrawables()) {
                    if (tmp != null) {
                        tmp.setColorFilter(Color.parseColor(getPreference().getThemeColor()),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }
                // The checked state is set last, after the tint, inside the same posted run.
                rb.setChecked(checked);
            }
        });
    }

    /**
     * Called to checks if the string is empty then return ModelStore's default currency 0.00 else the string
     *
     * @param string     string to be checked for empty
     * @param modelStore ModelStore holding Store values
     * @return string
     */
    @Override
    public String getDefaultValue(String string, ModelStore modelStore) {
        // The currency code is put directly in front of "0.00" with no space, so "₹" gives
        // "₹0.00". A null string throws.
        return string.isEmpty() ? modelStore.getCurrencyCode() + "0.00" : string;
    }

    /**
     * Called to parse the json string to get the paymentMethod code detail.
     *
     * @param tmp json string
     * @return paymentMethod code of the selected payment method in string format
     */
    @Override
    public String getPaymentMethod(String tmp) {
        String paymentMethod = "";
        try {
            JSONObject jsonObject = new JSONObject(tmp);
            // getString throws when "method" is absent, and that is caught, so a missing key or
            // bad JSON returns "".
            paymentMethod = jsonObject.getString("method");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentMethod;
    }

    /**
     * Called to gets the delivery dates from server using the shipping method code.
     *
     * @param shippingString Shipping method code
     */
    @Override
    public void getDeliveryDates(String shippingString) {

        // Ensure that the view still exists
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.getDeliveryDates(shippingString, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseDeliveryDateResponse(response);

                ModelDeliveryDates tmpList;
                if (object instanceof ModelDeliveryDates) {
                    tmpList = (ModelDeliveryDates) object;
                    // Only a parsed ModelDeliveryDates reaches the view. Any other result is
                    // dropped and the progress dialog stays open.
                    getView().setupDeliveryDateTimes(tmpList);
                }
            }

            // Failures close the progress dialog and show the error message.
            @Override
            public void onFailure(VolleyError error) {
                // Ensure that the view still exists
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }
}
