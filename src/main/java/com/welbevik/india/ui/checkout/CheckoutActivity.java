/*
 * Runs the checkout screen. It shows the cart's items and totals, the billing and shipping address
 * kept in preferences, coupon entry, shipping methods, payment methods and delivery date and time
 * slots, and passes each choice to the presenter. Progress is tracked in boolean flags (address
 * saved, shipping methods fetched and saved, payment methods fetched and saved, date and time
 * chosen), which the presenter sets through the view callbacks and which goForPayment checks
 * before it calls saveOrder. In the shown code the chain runs from saving the billing address, to
 * setSaveShippingAddress asking for shipping methods (or payment methods for virtual-only carts),
 * to setSaveShippingResponse refreshing the cart and asking for payment methods, to a payment
 * selection that saves the payment, with delivery data when a date and time are chosen. Payment
 * screens open as fragments or activities, and onBackPressed sends back presses to whichever of
 * those fragments is showing.
 */
package com.welbevik.india.ui.checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelDeliveryDates;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.pojo.ModelShipping;
import com.welbevik.india.pojo.ModelTimes;
import com.welbevik.india.ui.Paytm.PaytmFragment;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.checkoutbillingaddress.CheckoutBillingAddressFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.paykun.PaykunFragment;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;
import com.welbevik.india.ui.paypalpayment.PayPalPaymentFragment;
import com.welbevik.india.ui.paypalsdk.PaypalSdkActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyResponseParser;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the CheckoutView for a CheckoutPresenter. The presenter runs the network calls, and the
 * overridden view methods below receive their results and update the layout and the progress
 * flags.
 */
public class CheckoutActivity extends BaseActivity<CheckoutContract.CheckoutPresenter> implements CheckoutContract.CheckoutView {

    /**
     * ButterKnife fills these fields from the layout by their ids. Several of them are rebuilt
     * from server data rather than set once: the order list, the shipping, payment, date and time
     * containers, and the totals.
     */
    @BindView(R.id.activity_checkout_action_bar)
    View actionbarView;
    @BindView(R.id.action_bar_btn_back)
    ImageView btnBack;
    @BindView(R.id.action_bar_tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.checkout_et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.checkout_btn_apply_coupon_code)
    Button btnApplyCoupon;
    @BindView(R.id.checkout_btn_clear_coupon_code)
    ImageView btnClearCoupon;
    @BindView(R.id.change_address_tv)
    TextView tvChangeAddress;
    @BindView(R.id.fragment_review_order_tv_sub_total)
    TextView tvSubTotal;
    @BindView(R.id.fragment_review_order_tv_shipping_cost)
    TextView tvShippingCost;
    @BindView(R.id.discount_price_tv)
    TextView tvDiscount;
    @BindView(R.id.fragment_review_order_tv_grand_total)
    TextView tvGrandTotal;
    /**
     * The grand total is written to both of these views. passDataToOrderConfirmationActivity later
     * reads the text of tvGrandTotal as the order's total amount.
     */
    @BindView(R.id.fragment_review_order_tv_grand_total_2)
    TextView tvGrandTotal2;
    /**
     * Holds one inflated row per cart item and is cleared at the start of every setupOrderList
     * call.
     */
    @BindView(R.id.fragment_review_order_container_order_list)
    LinearLayout containerOrderList;
    @BindView(R.id.payment_method_container_layout)
    LinearLayout paymentContainer;
    @BindView(R.id.shipping_method_container_layout)
    LinearLayout shippingContainer;
    @BindView(R.id.fragment_review_order_tv_tax)
    TextView tvTax;
    @BindView(R.id.checkout_payment_method_cv)
    CardView paymentMethodCardView;
    @BindView(R.id.checkout_shipping_method_cv)
    CardView shippingCardView;
    @BindView(R.id.tvOrderhistory)
    TextView tvOrderhistory;
    /**
     * This field is not bound by ButterKnife. setupShippingMethods looks it up in the checkout
     * layout, and setSaveShippingResponse dereferences it, so that response expects shipping
     * methods to have been laid out first.
     */
    TextView selectedMethod;
    @BindView(R.id.ivPaymentRefresh)
    ImageView ivPaymentRefresh;
    @BindView(R.id.checkout_layout)
    View mCheckoutLayout;
    /**
     * This is the make-payment button. Its click goes to goForPayment, which checks the progress
     * flags in order.
     */
    @BindView(R.id.fragment_checkout_review_order_make_payment)
    LinearLayout btnGoForPayment;
    @BindView(R.id.refresh_shipping_method_iv)
    ImageView btnRefreshShipping;
    /**
     * This is the payment refresh icon whose listener setupPaymentMethods sets. It differs from
     * ivPaymentRefresh, which ButterKnife wires to refreshPaymentLayout.
     */
    @BindView(R.id.refresh_payment_method_iv)
    ImageView btnRefreshPayment;
    @BindView(R.id.refresh_delivery_date_iv)
    ImageView btnRefreshDeliveryDate;
    @BindView(R.id.delivery_time_container_layout)
    LinearLayout deliveryTimeContainer;
    @BindView(R.id.delivery_date_container_layout)
    LinearLayout deliveryDateContainer;
    /**
     * Hidden together with the comment card when the server returns no dates or no times (see
     * setupDeliveryDateTimes).
     */
    @BindView(R.id.checkout_delivery_date_time_cv)
    CardView deliveryDateTimeLayout;
    @BindView(R.id.tvGrandTotalLabel)
    TextView tvGrandTotalLabel;
    @BindView(R.id.checkoutCommentView)
    CardView checkoutCommentView;
    @BindView(R.id.etComment)
    EditText etComment;

    /**
     * A public list of payment codes grouped as online methods. No other code in this class reads
     * it.
     */
    public static final String[] ONLINE_PAYMENT_METHODS = {"paypal", "paypal_express", "slydepay_obt"};
    private AppCompatActivity mActivity;
    /**
     * Progress flags. The save flags gate goForPayment, and the get flags plus the address flags
     * decide in hideDialog when the processing dialog closes. The refresh handlers and
     * loadAddressDetail reset them to false before asking the server again.
     */
    private boolean isSaveShippingMethodDone = false;
    private boolean isSavePaymentDone = false;
    private boolean isSaveBillingAddDone = false;
    private boolean isSaveShippingAddDone = false;
    private boolean isGetShippingMethodDone = false;
    private boolean isGetPaymentMethodDone = false;
    /**
     * Starts as true and is only ever set to true here, so hideDialog's wait on it is already
     * satisfied in the shown code.
     */
    private boolean isReviewCartDone = true;
    private boolean isDateSelectionDone = false;
    private boolean isTimeSelectionDone = false;
    /**
     * Holds the coupon currently applied on the server. applyCouponCode compares the field's text
     * with it to avoid sending the same code twice, and the coupon and billing responses overwrite
     * it.
     */
    private String couponCode = "";
    /**
     * Set by the presenter through setPaymentCode, and passed to saveOrder when the user taps make
     * payment.
     */
    private String paymentCode = "";
    /**
     * Scratch address fields filled by setAddressValue. loadAddressDetail reads them straight
     * after each parseAddress call, so they hold the billing values first and then the shipping
     * values.
     */
    private String name = "", street = "", telephone = "", city = "", region = "", country = "", postCode = "";
    /**
     * The latest cart, taken from the intent, from a coupon response or from a shipping response.
     * Its quote id is sent with saveDeliveryData, so it must be non-null before a payment is
     * chosen with a date and time.
     */
    private ModelCart tmpCart;
    /**
     * Holds the value tag of the chosen shipping rate. It is sent to getDeliveryDates and
     * saveDeliveryData.
     */
    private String shippingMethod = "";
    /**
     * Starts from the intent extra but is overwritten by setupOrderList from the cart. It decides
     * whether the shipping step is skipped and how the address block is laid out.
     */
    private boolean isVirtualOnly = false;
    /**
     * The option id of the last delivery-date response, sent back with saveDeliveryData.
     */
    private String deliveryOptionId = "";
    /**
     * Starts as an empty model from initViews and is replaced by the first date (or the tapped
     * date) in setupDeliveryDateTimes.
     */
    private ModelDates selectedDateModel;
    private ModelTimes selectedTimeModel;
    /**
     * A single static PayPal SDK configuration for the class, pointing at the sandbox environment.
     */
    public static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    /**
     * Supplies the layout resource used for this screen.
     */
    @Override
    protected int getResourceId() {
        return R.layout.activity_checkout;
    }

    /**
     * Setup order matters. The presenter is set first because both branches call getPresenter, and
     * initViews assigns mActivity before the else branch calls mActivity.getString.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new CheckoutPresenter());
        ActivityUtils.activitySlideInRightAnimation(this);
        initViews();
        isVirtualOnly = getIntent().getBooleanExtra("is_virtual_only", false);
        // With no saved billing address, the address fragment opens under tag "b" and the checkout
        // layout stays in its default state. Otherwise the layout is shown and the address save
        // starts at once.
        if (getPreference().getBillingAddress().isEmpty()) {
            Fragment fragment = new CheckoutBillingAddressFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_checkout", true);
            bundle.putBoolean("is_only_virtual_product", isVirtualOnly);
            fragment.setArguments(bundle);
            getPresenter().addFragment(fragment, "b");
        } else {
            mCheckoutLayout.setVisibility(View.VISIBLE);
            showLog("Billing Address" + getPreference().getBillingAddress());
            showLog("Shipping Address" + getPreference().getShippingAddress());
            // This dialog is not cancelable. It closes in hideDialog only after the address saves
            // and the shipping and payment fetches have all reported.
            showProgressDialog(mActivity.getString(R.string.processing), false);
            loadAddressDetail(mCheckoutLayout);
        }
        // Runs last in both branches, so the cart rows fill in even while the address fragment is
        // on top.
        getIntentData();
    }

    /**
     * The toolbar back arrow goes through onBackPressed, so it follows the same fragment routing
     * and exit confirmation as the system back key.
     */
    @OnClick(R.id.action_bar_btn_back)
    void goBack() {
        onBackPressed();
    }

    /**
     * Asks for confirmation before removing the coupon.
     */
    @OnClick(R.id.checkout_btn_clear_coupon_code)
    void clearCouponCode() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.alert), getString(R.string.remove_coupon_code), R.drawable.ic_vector_question, new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Functions.hideKeyboard(mActivity);
                String couponCode = etCouponCode.getText().toString();
                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                // Sends the field's current text with "1" as the second argument, where
                // applyCouponCode sends "0". That argument is how the presenter tells removal from
                // application, and the result comes back through setCouponResponse.
                getPresenter().applyCouponCode(couponCode, "1");
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    /**
     * Checks the steps in a fixed order (shipping method, payment, shipping address, billing
     * address) and shows a toast for the first one not done. For example, with the shipping method
     * saved but no payment chosen, only the select-payment toast appears, even if the address
     * flags are also false.
     */
    @OnClick(R.id.fragment_checkout_review_order_make_payment)
    void goForPayment() {
        if (isSaveShippingMethodDone) {
            if (isSavePaymentDone) {
                if (isSaveShippingAddDone) {
                    if (isSaveBillingAddDone) {
                        // paymentCode is the value last stored by setPaymentCode, and tmpCart is
                        // the latest cart, so the order uses whatever the most recent responses
                        // set.
                        getPresenter().saveOrder(paymentCode, tmpCart, getPresenter().getPaymentMethod(paymentCode));
                    } else {
                        showToast(getString(R.string.select_billing_address));
                    }
                } else {
                    showToast(getString(R.string.select_shipping_address));
                }
            } else {
                showToast(getString(R.string.select_payemnt_mode));
            }
        } else {
            showToast(getString(R.string.select_shipping_method));
        }
    }

    /**
     * Opens the same address fragment as init under tag "b". updateAddress later reloads the
     * address block and pops it.
     */
    @OnClick(R.id.change_address_tv)
    void changeAddress() {
        Fragment fragment = new CheckoutBillingAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_checkout", true);
        bundle.putBoolean("is_only_virtual_product", isVirtualOnly);
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, "b");
    }

    /**
     * Ignores blank input, and also ignores input equal to the coupon already applied. For
     * example, with "SAVE10" applied, tapping apply on "SAVE10" only shows the already-applied
     * toast. The blank check trims the text, but the comparison and the request use it untrimmed.
     */
    @OnClick(R.id.checkout_btn_apply_coupon_code)
    void applyCouponCode() {
        String coponCode = etCouponCode.getText().toString();
        if (!coponCode.trim().isEmpty()) {
            if (!couponCode.equals(coponCode)) {
                Functions.hideKeyboard(mActivity);
                DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
                getPresenter().applyCouponCode(coponCode, "0");
            } else {
                showToast(getString(R.string.coupon_already_applyed));
            }
        } else {
            showToast(getString(R.string.please_enter_coupon_code));
        }
    }

    /**
     * Clears both shipping flags first, so payment selection and goForPayment are blocked until a
     * new shipping rate is saved. hideDialog also waits for the new fetch.
     */
    @OnClick(R.id.refresh_shipping_method_iv)
    void refreshShippingLayout() {
        isGetShippingMethodDone = false;
        isSaveShippingMethodDone = false;
        getPresenter().getShippingMethods();
    }


    /**
     * Resets the payment flags so make payment is refused until a method is saved again.
     */
    @OnClick(R.id.ivPaymentRefresh)
    void refreshPaymentLayout() {
        isGetPaymentMethodDone = false;
        isSavePaymentDone = false;
        getPresenter().getPaymentMethods();
    }

    /**
     * Asks for dates again for the current shippingMethod. Both selection flags are false until
     * the response selects the first entries.
     */
    @OnClick(R.id.refresh_delivery_date_iv)
    void refreshDeliveryDate() {
        isTimeSelectionDone = false;
        isDateSelectionDone = false;
        getPresenter().getDeliveryDates(shippingMethod);
    }

    /**
     * Only acts when a serialized cart was passed in. Without it, tmpCart stays null until a
     * coupon or shipping response arrives.
     */
    private void getIntentData() {
        if (getIntent().hasExtra("cart")) {
            ModelCart cart = (ModelCart) getIntent().getSerializableExtra("cart");
            isReviewCartDone = true;
            tmpCart = cart;
            setupOrderList(tmpCart);
        }
    }

    /**
     * mActivity must be assigned before any helper that uses it as a Context, including the dialog
     * and Glide calls.
     */
    private void initViews() {
        mActivity = this;
        selectedDateModel = new ModelDates();
        selectedTimeModel = new ModelTimes();
        manageTheme();
        // The coupon area starts in its no-coupon state. The coupon and billing responses switch
        // it to the update state when the server reports a code.
        btnClearCoupon.setVisibility(View.GONE);
        btnApplyCoupon.setVisibility(View.VISIBLE);
        tvActivityName.setText(getString(R.string.title_activity_checkout));
    }

    /**
     * Applies the stored theme colour to buttons, labels and icons.
     */
    private void manageTheme() {
        ThemeUtils.setSecondaryLayoutDrawable(btnApplyCoupon);
        ThemeUtils.setSecondaryLayoutDrawable(btnGoForPayment);
        ThemeUtils.setTextColor(tvOrderhistory);
        ThemeUtils.setTextColor(tvChangeAddress);
        ThemeUtils.setTextColor(tvGrandTotalLabel);
        ThemeUtils.setTextColor(tvGrandTotal2);
        ThemeUtils.setTextColor(tvActivityName);
        ThemeUtils.setTextColor(tvTax);
        ThemeUtils.setTextColor(tvSubTotal);

        // The icons here pass 0 as the drawable argument, whereas other calls pass a specific
        // vector resource.
        ThemeUtils.setImageDrawableColor(btnRefreshPayment, 0);
        ThemeUtils.setImageDrawableColor(btnRefreshShipping, 0);
        ThemeUtils.setImageDrawableColor(ivPaymentRefresh, 0);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        ThemeUtils.setImageDrawableColor(btnRefreshDeliveryDate, 0);
    }

    /**
     * Rebuilds the order summary from a cart. It inflates one row per item with warranty, options
     * and links, then writes the totals. It is called for the intent cart and after each coupon or
     * shipping response, so every call must start from an empty container.
     */
    @Override
    public void setupOrderList(ModelCart checkOutCart) {
        // Guards against being called before the views are bound. A null cart returns after
        // clearing, leaving the item list empty and the totals unchanged.
        if (containerOrderList == null) return;
        containerOrderList.removeAllViews();
        if (checkOutCart == null) return;
        // Overwrites the intent's virtual-only value with the cart's own, which later decides
        // whether setSaveShippingAddress skips shipping.
        isVirtualOnly = checkOutCart.isOnlyVirtualProduct();
        if (checkOutCart.getCartItems() != null && !checkOutCart.getCartItems().isEmpty() && checkOutCart.getCartItems().size() > 0) {
            for (int i = 0; i < checkOutCart.getCartItems().size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with attachToRoot false so the row takes the container's layout params
                // but is only added at the end of the loop body.
                final View reviewOrderView = Objects.requireNonNull(inflater).inflate(R.layout.row_checkout_order_review, containerOrderList, false);

                ImageView reviewImageView = reviewOrderView.findViewById(R.id.review_order_product_image);
                TextView reviewOrderName =  reviewOrderView.findViewById(R.id.review_order_product_tv_name);
                TextView reviewOrderPrice =  reviewOrderView.findViewById(R.id.review_order_product_tv_price);
                TextView reviewOrderQty =  reviewOrderView.findViewById(R.id.review_order_product_tv_qty);
                TextView reviewOrderTotal =  reviewOrderView.findViewById(R.id.review_order_product_tv_total_price);

                LinearLayout warrantyLayout = reviewOrderView.findViewById(R.id.review_order_warranty_layout);
                TextView warrantyPeriodLabel =  reviewOrderView.findViewById(R.id.review_order_warranty_period_label);
                TextView warrantyPeriod =  reviewOrderView.findViewById(R.id.review_order_warranty_period);
                ThemeUtils.setTextColor(reviewOrderPrice);
                ThemeUtils.setTextColor(warrantyPeriod);
                LinearLayout optionContainer = reviewOrderView.findViewById(R.id.review_order_product_container_attribute);

                String productOptions = checkOutCart.getCartItems().get(i).getOptions();
                String warrantyData = checkOutCart.getCartItems().get(i).getWarrantyDetails();

                // The string "[]" means the item has no warranty. Anything else must parse as an
                // object with "label" and "value", and a parse failure hides the warranty row
                // rather than showing partial text.
                if (!warrantyData.equals("[]")) {
                    try {
                        JSONObject warrantyObject = new JSONObject(warrantyData);
                        warrantyPeriodLabel.setText(warrantyObject.getString("label"));
                        warrantyPeriod.setText(warrantyObject.getString("value"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        warrantyLayout.setVisibility(View.GONE);
                    }
                } else {
                    warrantyLayout.setVisibility(View.GONE);
                }
                // A length over 2 skips empty strings and the empty forms "[]" and "{}". For
                // example, "[]" has length 2 and is skipped, while a one-option array passes.
                if (productOptions != null && productOptions.length() > 2) {
                    ArrayList<String> optionLabelsList = new ArrayList<>();
                    ArrayList<String> optionValuesList = new ArrayList<>();
                    try {
                        // Options come in two shapes. Text containing info_buyRequest is an object
                        // whose "options" key holds the array, and anything else is the array
                        // itself. Both shapes fill the same parallel label and value lists.
                        if (productOptions.contains("info_buyRequest")) {
                            JSONObject productOptionObject = new JSONObject(productOptions);
                            JSONArray productOptionsArray = productOptionObject.getJSONArray("options");
                            for (int j = 0; j < productOptionsArray.length(); j++) {
                                JSONObject optionObject = productOptionsArray.getJSONObject(j);
                                optionLabelsList.add(optionObject.getString("label"));
                                optionValuesList.add(optionObject.getString("value"));
                            }
                            createDynamicOptionLayout(optionContainer, optionLabelsList, optionValuesList);
                        } else {
                            JSONArray productOptionsArray = new JSONArray(productOptions);
                            for (int j = 0; j < productOptionsArray.length(); j++) {
                                JSONObject optionObject = productOptionsArray.getJSONObject(j);
                                optionLabelsList.add(optionObject.getString("label"));
                                optionValuesList.add(optionObject.getString("value"));
                            }
                            createDynamicOptionLayout(optionContainer, optionLabelsList, optionValuesList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                LinearLayout linksContainer = reviewOrderView.findViewById(R.id.review_order_product_container_links);
                String linksData = checkOutCart.getCartItems().get(i).getLinks();
                // Empty text or "[]" hides the links block. Otherwise it must be an object with an
                // optional "title" and a "link_details" array of strings, and an empty array hides
                // it too. A JSON error leaves the block visible as inflated.
                if (linksData.isEmpty()) {
                    linksContainer.setVisibility(View.GONE);
                } else if (linksData.equals("[]")) {
                    linksContainer.setVisibility(View.GONE);
                } else {
                    linksContainer.setVisibility(View.VISIBLE);
                    try {
                        JSONObject linksObject = new JSONObject(linksData);
                        String linkTitle = VolleyResponseParser.getJsonString(linksObject, "title");
                        JSONArray linksArray = linksObject.getJSONArray("link_details");
                        ArrayList<String> linksUrlList = new ArrayList<>();
                        if (linksArray.length() > 0) {
                            for (int j = 0; j < linksArray.length(); j++) {
                                linksUrlList.add(linksArray.getString(j));
                            }
                            createDynamicLinkLayout(linksContainer, linkTitle, linksUrlList);
                        } else {
                            linksContainer.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // thumbnail(0.1f) shows a tenth-size version of the image while the full one
                // loads, using the shared default request options.
                Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).
                        load(checkOutCart.getCartItems().get(i).getImage()).thumbnail(0.1f).
                        into(reviewImageView);
                reviewOrderName.setText(checkOutCart.getCartItems().get(i).getName());

                reviewOrderPrice.setText(checkOutCart.getCartItems().get(i).getPrice());
                reviewOrderQty.setText(String.valueOf(checkOutCart.getCartItems().get(i).getQty()));
                reviewOrderTotal.setText(checkOutCart.getCartItems().get(i).getRowTotal());
                containerOrderList.addView(reviewOrderView);
            }
        }
        // Only the subtotal goes through the presenter's formatting for the current store. The
        // other totals are shown exactly as the cart strings carry them.
        tvSubTotal.setText(getPresenter().getDefaultValue(checkOutCart.getSubTotal(), Utils.getCurrentStore(mActivity)));
        tvShippingCost.setText(checkOutCart.getShippingCharge());
        tvGrandTotal.setText(checkOutCart.getGrandTotal());
        tvGrandTotal2.setText(checkOutCart.getGrandTotal());
        tvDiscount.setText(checkOutCart.getDiscount());
        tvTax.setText(checkOutCart.getTax());
    }

    /**
     * Stores the option id and rebuilds the date and time chips. The first chip of each list is
     * preselected, and the matching flag is set so a later payment selection sends delivery data.
     */
    @Override
    public void setupDeliveryDateTimes(ModelDeliveryDates deliveryDates) {
        deliveryOptionId = deliveryDates.getOptionId();
        // The card and the comment box are hidden when either list is empty, but both lists are
        // still built. For example, with 3 dates and 0 times the card is hidden,
        // isDateSelectionDone becomes true, and isTimeSelectionDone keeps its previous value,
        // which refreshDeliveryDate sets to false.
        if (deliveryDates.getDeliveryDates().isEmpty() || deliveryDates.getDeliveryTimes().isEmpty()) {
            deliveryDateTimeLayout.setVisibility(View.GONE);
            checkoutCommentView.setVisibility(View.GONE);
        } else {
            deliveryDateTimeLayout.setVisibility(View.VISIBLE);
            checkoutCommentView.setVisibility(View.VISIBLE);
        }
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<ModelDates> modelDatesList = deliveryDates.getDeliveryDates();
        // Clears earlier chips, because this runs again after every refresh.
        if (deliveryDateContainer.getChildCount() > 0) {
            deliveryDateContainer.removeAllViews();
        }
        for (int i = 0; i < modelDatesList.size(); i++) {
            View view = inflater.inflate(R.layout.delivery_date_layout, deliveryDateContainer, false);
            TextView date = view.findViewById(R.id.delivery_text);
            date.setText(modelDatesList.get(i).getDate());
            // The tag carries the model itself, so the click handler can read it back and
            // setDateTimeSelected can match rows by it.
            view.setTag(modelDatesList.get(i));
            if (i == 0) {
                isDateSelectionDone = true;
                selectedDateModel = modelDatesList.get(i);
                ThemeUtils.setViewPagerSelector(date);
            } else {
                ThemeUtils.setViewPagerDeSelector(date);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isDateSelectionDone = true;
                    selectedDateModel = (ModelDates) view.getTag();
                    setDateTimeSelected(deliveryDateContainer, view);
                }
            });
            deliveryDateContainer.addView(view);
        }

        ArrayList<ModelTimes> modelTimesList = deliveryDates.getDeliveryTimes();
        if (deliveryTimeContainer.getChildCount() > 0) {
            deliveryTimeContainer.removeAllViews();
        }
        for (int i = 0; i < modelTimesList.size(); i++) {
            View view = inflater.inflate(R.layout.delivery_date_layout, deliveryTimeContainer, false);
            TextView time = view.findViewById(R.id.delivery_text);
            time.setText(modelTimesList.get(i).getTime());
            view.setTag(modelTimesList.get(i));
            if (i == 0) {
                isTimeSelectionDone = true;
                selectedTimeModel = modelTimesList.get(i);
                ThemeUtils.setViewPagerSelector(time);
            } else {
                ThemeUtils.setViewPagerDeSelector(time);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isTimeSelectionDone = true;
                    selectedTimeModel = (ModelTimes) view.getTag();
                    setDateTimeSelected(deliveryTimeContainer, view);
                }
            });
            deliveryTimeContainer.addView(view);
        }
        // Closes the loading dialog directly rather than through hideDialog's flag check.
        hideLoadingDialog();
    }

    /**
     * Highlights the row whose tag is the very same model object as the tapped row's (an identity
     * comparison) and dims every other row in that container.
     */
    private void setDateTimeSelected(LinearLayout container, View selectedView) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            TextView time = view.findViewById(R.id.delivery_text);
            if (view.getTag() == selectedView.getTag()) {
                ThemeUtils.setViewPagerSelector(time);
            } else {
                ThemeUtils.setViewPagerDeSelector(time);
            }
        }
    }

    /**
     * On success the returned cart replaces tmpCart. A non-empty code switches the coupon area to
     * its update state, and an empty code (after a removal) resets it. On failure the previous
     * cart is redrawn and the coupon area is reset before the error dialog, so a rejected code
     * also clears the remembered coupon.
     */
    @Override
    public void setCouponResponse(ModelCart cart) {
        if (cart.isSuccess()) {
            tmpCart = cart;
            String coponCode = cart.getCouponCode();
            showToast(cart.getMessage());
            if (!coponCode.isEmpty()) {
                couponCode = coponCode;
                etCouponCode.setText(couponCode);
                etCouponCode.setSelection(etCouponCode.length());
                btnApplyCoupon.setText(getString(R.string.update_label));
                btnClearCoupon.setVisibility(View.VISIBLE);
            } else {
                couponCode = "";
                etCouponCode.setText("");
                btnApplyCoupon.setText(getString(R.string.apply_btn_text));
                btnClearCoupon.setVisibility(View.GONE);
            }
            setupOrderList(tmpCart);
        } else {
            if (tmpCart != null)
                setupOrderList(tmpCart);
            couponCode = "";
            etCouponCode.setText("");
            btnApplyCoupon.setText(getString(R.string.apply_btn_text));
            btnClearCoupon.setVisibility(View.GONE);
            DialogUtils.showErrorDialog(mActivity, getString(R.string.alert), cart.getMessage());
        }
    }

    /**
     * An empty list hides the payment card and marks payment as saved, so goForPayment does not
     * wait for a choice that cannot be made. Either way the fetch counts as done for hideDialog.
     */
    @Override
    public void setupPaymentOptions(ArrayList<ModelPaymentMethod> payment) {
        if (!payment.isEmpty()) {
            paymentMethodCardView.setVisibility(View.VISIBLE);
            setupPaymentMethods(payment);
        } else {
            paymentMethodCardView.setVisibility(View.GONE);
            isSavePaymentDone = true;
        }
        isGetPaymentMethodDone = true;
        hideDialog();
    }

    /**
     * Writes the title, or a localised "Links" fallback, followed by a colon. Then it adds one
     * theme-coloured text view per URL, with a comma after every URL except the last.
     */
    private void createDynamicLinkLayout(LinearLayout linksLineraLayout, String title, ArrayList<String> linksList) {
        TextView linksTitleText = linksLineraLayout.findViewById(R.id.review_order_links_title_tv);
        LinearLayout linksContainer = linksLineraLayout.findViewById(R.id.review_order_links_container);
        if (title.isEmpty()) {
            linksTitleText.setText(mActivity.getResources().getString(R.string.links) + " :   ");
        } else {
            linksTitleText.setText(title + " :   ");
        }
        if (linksContainer.getChildCount() > 0) {
            linksContainer.removeAllViews();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < linksList.size(); i++) {
            TextView linkText = new TextView(mActivity);
            // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
            // colour string it accepts.
            linkText.setTextColor(Color.parseColor(getPreference().getThemeColor()));
            // The container was emptied above and gains one child per pass, so childCount+1 equals
            // the list size only on the last pass. For example, with 3 links the counts are 0, 1
            // and 2, giving "a,", "b," and "c".
            if ((linksContainer.getChildCount() + 1) == linksList.size()) {
                linkText.setText(linksList.get(i));
            } else {
                linkText.setText(linksList.get(i) + ",");
            }
            linkText.setTextSize(13);
            linkText.setLayoutParams(layoutParams);
            linksContainer.addView(linkText);
        }
    }

    /**
     * labels and values are parallel lists built together in setupOrderList, so index i in one
     * matches index i in the other. Each pair becomes one row with its separator comma hidden.
     */
    private void createDynamicOptionLayout(LinearLayout optionLinearLayout, ArrayList<String> labels, ArrayList<String> values) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (optionLinearLayout.getChildCount() > 0) {
            optionLinearLayout.removeAllViews();
        }
        for (int i = 0; i < labels.size(); i++) {
            final View optionView = Objects.requireNonNull(inflater).inflate(R.layout.row_option_attributes, optionLinearLayout, false);
            TextView optionLabel = optionView.findViewById(R.id.option_attribute_label);
            TextView optionValue = optionView.findViewById(R.id.option_attribute_value);
            TextView optionComa = optionView.findViewById(R.id.option_attribute_comma);
            ThemeUtils.setTextColor(optionValue);
            optionLabel.setText(labels.get(i).trim());
            optionValue.setText(values.get(i).trim());
            optionComa.setVisibility(View.GONE);
            optionLinearLayout.addView(optionView);
        }
    }

    /**
     * Builds one radio row per payment method, tagged with its model. A check first requires a
     * saved shipping method; the handler then unchecks every other row with a different code and
     * saves the choice through the presenter.
     */
    private void setupPaymentMethods(ArrayList<ModelPaymentMethod> paymentMethods) {
        if (paymentContainer.getChildCount() > 0) {
            paymentContainer.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < paymentMethods.size(); i++) {
            final View paymentView = Objects.requireNonNull(inflater).inflate(R.layout.row_payment_method, paymentContainer, false);
            final RadioButton paymentMethodRb = paymentView.findViewById(R.id.payment_method_rb);
            paymentMethodRb.setHighlightColor(Color.parseColor(getPreference().getThemeColor()));
            ThemeUtils.manageRBTheme(paymentMethodRb);
            final ImageView viewMore = paymentView.findViewById(R.id.payment_title_view_more);
            ThemeUtils.setImageDrawableColor(viewMore, R.drawable.ic_vector_info);
            paymentMethodRb.setTag(paymentMethods.get(i));
            paymentMethodRb.setText(paymentMethods.get(i).getPaymentTitle());
            // Acts only on checks. Unchecks made by this loop fire the listener with b false and
            // return at once, so no save is repeated.
            paymentMethodRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Without a saved shipping method the check is undone and a toast is
                        // shown, because the payment save depends on the shipping step.
                        if (isSaveShippingMethodDone) {
                            ModelPaymentMethod tag = (ModelPaymentMethod) paymentMethodRb.getTag();
                            paymentMethodRb.setChecked(true);
                            String paymentCode = tag.getPaymentCode();
                            ModelPaymentMethod paymentTag = new ModelPaymentMethod();
                            for (int i = 0; i < paymentContainer.getChildCount(); i++) {
                                // Assumes each row is a LinearLayout whose first child is the
                                // radio button, as in row_payment_method.
                                RadioButton paymentRb = (RadioButton) ((LinearLayout) paymentContainer.getChildAt(i)).getChildAt(0);
                                paymentTag = (ModelPaymentMethod) paymentRb.getTag();
                                if (!tag.getPaymentCode().equals(paymentTag.getPaymentCode())) {
                                    paymentRb.setChecked(false);
                                } else {
                                    paymentMethodRb.setChecked(true);
                                }
                            }

                            showLog("R-Payment Code : " + paymentCode);
                            // For paypal_express and for any code other than ccsave, a progress
                            // dialog is shown and the method is saved. When both a date and a time
                            // are selected, saveDeliveryData sends them with the comment and the
                            // cart's quote id; otherwise savePaymentMethod is called alone.
                            if (paymentCode.equalsIgnoreCase("paypal_express")) {
                                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                                if (isDateSelectionDone && isTimeSelectionDone) {
                                    getPresenter().saveDeliveryData(shippingMethod, etComment.getText().toString(), getPresenter().createJSONForSavePaymentMethod(tag),
                                            paymentCode, selectedDateModel, selectedTimeModel, deliveryOptionId, tmpCart.getQuoteId());
                                } else {
                                    getPresenter().savePaymentMethod(getPresenter().createJSONForSavePaymentMethod(tag), paymentCode);
                                }
                            } else if (paymentCode.equalsIgnoreCase("ccsave")) {
                                // Card details are collected first; the result comes back in onActivityResult
                                Intent creditCartPayment = new Intent(mActivity, PaymentCardActivity.class);
                                creditCartPayment.putExtra("payment_data", tag);
                                startActivityForResult(creditCartPayment, 101);
                            } else {
                                DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
                                if (isDateSelectionDone && isTimeSelectionDone) {
                                    getPresenter().saveDeliveryData(shippingMethod, etComment.getText().toString(), getPresenter().createJSONForSavePaymentMethod(tag),
                                            paymentCode, selectedDateModel, selectedTimeModel, deliveryOptionId, tmpCart.getQuoteId());
                                } else {
                                    getPresenter().savePaymentMethod(getPresenter().createJSONForSavePaymentMethod(tag), paymentCode);
                                }
                            }
                        } else {
                            showToast(getString(R.string.select_shipping_method));
                            paymentMethodRb.setChecked(false);
                        }
                    }
                }
            });
            // Passes the radio button and its info icon to the presenter, which handles long
            // titles.
            getPresenter().isTextEllipsized(paymentMethodRb, viewMore);
            paymentContainer.addView(paymentView);
        }
        // The listener is set and then fired at once, so every rebuild of the list starts with the
        // selection cleared and isSavePaymentDone false.
        btnRefreshPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPaymentMethodSelection();
            }
        });
        btnRefreshPayment.performClick();
    }

    /**
     * Public so that updateAddress can reload it after the address fragment. It resets the address
     * and fetch flags, saves the billing address, and fills the billing views, plus the shipping
     * views when the shipping address differs.
     */
    public void loadAddressDetail(View v) {
        if (!getPreference().getBillingAddress().isEmpty()) {
            mCheckoutLayout.setVisibility(View.VISIBLE);
            isGetPaymentMethodDone = false;
            isGetShippingMethodDone = false;
            isSaveShippingAddDone = false;
            isSaveBillingAddDone = false;
            getPresenter().saveBillingAddress(getPreference().getBillingAddress());
            // The fields are read right after this call, so parseAddress must have stored the
            // parsed values (through setAddressValue) before it returns.
            getPresenter().parseAddress(getPreference().getBillingAddress());
            TextView name = v.findViewById(R.id.order_review_billing_address_name);
            name.setText(this.name);
            TextView street = v.findViewById(R.id.order_review_billing_address_street);
            street.setText(this.street);
            TextView telephone = v.findViewById(R.id.order_review_billing_customer_mobile);
            telephone.setText(this.telephone);
            TextView city = v.findViewById(R.id.order_review_billing_address_city);
            city.setText(this.city);
            TextView region = v.findViewById(R.id.order_review_billing_address_region);
            region.setText(this.region);
            TextView country = v.findViewById(R.id.order_review_billing_address_country);
            country.setText(this.country);
            TextView postCode = v.findViewById(R.id.order_review_billing_address_postal_code);
            // The postcode is shown with a leading separator so it follows the city or region
            // text.
            postCode.setText(" - " + this.postCode);
            // Virtual-only orders show only billing details. A shipping address equal to the
            // billing string gets a combined heading. Only a differing shipping address is parsed
            // and shown in its own block with a divider.
            if (isVirtualOnly) {
                TextView billingShippingHeading = v.findViewById(R.id.order_review_tv_billing_address_heading);
                billingShippingHeading.setText(getString(R.string.billing_details_text));
                View shippingContainer = v.findViewById(R.id.order_review_shipping_address_container);
                shippingContainer.setVisibility(View.GONE);
                View divider = v.findViewById(R.id.review_order_address_divider);
                divider.setVisibility(View.GONE);
            } else {
                if (getPreference().getBillingAddress().equals(getPreference().getShippingAddress())) {
                    TextView billingShippingHeading = v.findViewById(R.id.order_review_tv_billing_address_heading);
                    billingShippingHeading.setText(getString(R.string.billing_shipping_details));
                    View shippingContainer = v.findViewById(R.id.order_review_shipping_address_container);
                    shippingContainer.setVisibility(View.GONE);
                    View divider = v.findViewById(R.id.review_order_address_divider);
                    divider.setVisibility(View.GONE);
                } else {
                    TextView billingShippingHeading = v.findViewById(R.id.order_review_tv_billing_address_heading);
                    billingShippingHeading.setText(getString(R.string.billing_details_text));
                    View shippingContainer = v.findViewById(R.id.order_review_shipping_address_container);
                    shippingContainer.setVisibility(View.VISIBLE);
                    View divider = v.findViewById(R.id.review_order_address_divider);
                    divider.setVisibility(View.VISIBLE);
                    // Reparsing overwrites the scratch fields, so from here on they hold shipping
                    // values.
                    getPresenter().parseAddress(getPreference().getShippingAddress());
                    TextView shName = v.findViewById(R.id.order_review_shipping_address_name);
                    shName.setText(this.name);
                    TextView shStreet = v.findViewById(R.id.order_review_shipping_address_street);
                    shStreet.setText(this.street);
                    TextView shTelephone = v.findViewById(R.id.order_review_shipping_customer_mobile);
                    shTelephone.setText(this.telephone);
                    TextView shCity = v.findViewById(R.id.order_review_shipping_address_city);
                    shCity.setText(this.city);
                    TextView shRegion = v.findViewById(R.id.order_review_shipping_address_region);
                    shRegion.setText(this.region);
                    TextView shCountry = v.findViewById(R.id.order_review_shipping_address_country);
                    shCountry.setText(this.country);
                    TextView shPostCode = v.findViewById(R.id.order_review_shipping_address_postal_code);
                    shPostCode.setText(" - " + this.postCode);
                }
            }

        }

    }

    /**
     * The parameter shadows the shippingMethod field, which is why the handlers below write
     * CheckoutActivity.this.shippingMethod or this.shippingMethod. Each method becomes a
     * collapsible header whose rates are radio-style rows, and tapping a rate saves it.
     */
    @Override
    public void setupShippingMethods(ArrayList<ModelShipping.ShippingMethod> shippingMethod) {
        if (shippingContainer.getChildCount() > 0) {
            shippingContainer.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!shippingMethod.isEmpty()) {
            // With a single shipping method, its first value is selected automatically
            boolean selectFirst = false;
            // Auto-selection only happens when exactly one method is offered. For example, one
            // method with two rates selects the first rate and saves it straight away, while two
            // methods select nothing.
            if (shippingMethod.size() == 1) {
                selectFirst = true;
            }
            for (int i = 0; i < shippingMethod.size(); i++) {
                View singleMethodView = Objects.requireNonNull(inflater).inflate(R.layout.checkout_item_layout, shippingContainer, false);
                ImageView ivArrow = singleMethodView.findViewById(R.id.checkout_item_arrow_iv);
                ImageView ivTick = singleMethodView.findViewById(R.id.checkout_item_tick_iv_cb);
                // Looked up again on each pass, but it is always the same view in the checkout
                // layout. It stays hidden until setSaveShippingResponse confirms the save.
                selectedMethod = mCheckoutLayout.findViewById(R.id.checkout_selected_shipping_method_tv);
                ThemeUtils.setTextColor(selectedMethod);
                selectedMethod.setVisibility(View.GONE);
                ModelShipping.ShippingMethod method = shippingMethod.get(i);
                ((TextView) singleMethodView.findViewById(R.id.checkout_item_title_tv)).setText(method.getName());
                ArrayList<ModelShipping.MethodValue> methodValues = method.getMethodValues();
                LinearLayout singleMethodContainer = singleMethodView.findViewById(R.id.checkout_item_sub_item_container);
                for (int j = 0; j < methodValues.size(); j++) {
                    ModelShipping.MethodValue methodValue = methodValues.get(j);
                    View subItemView = inflater.inflate(R.layout.checkout_sub_item_shipping_layout, singleMethodContainer, false);

                    ImageView ivTick1 = subItemView.findViewById(R.id.checkout_subitem_tick_iv);
                    ThemeUtils.setImageDrawableColor(ivTick1, R.drawable.ic_vector_radio_unchecked);
                    // The tag is the rate's value string that the server expects back from
                    // saveShippingMethod.
                    subItemView.setTag(methodValue.getValue());
                    ((TextView) subItemView.findViewById(R.id.checkout_subitem_title_tv)).setText(methodValue.getLabel());
                    ((TextView) subItemView.findViewById(R.id.checkout_subitem_price_tv)).setText(methodValue.getRate());
                    ThemeUtils.setTextColor((TextView) subItemView.findViewById(R.id.checkout_subitem_price_tv));

                    // Saves the tapped rate, shows its label as "method : rate", and resets the
                    // tick of every other rate in every method group, so only one rate looks
                    // selected across the whole list.
                    subItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String value = subItemView.getTag().toString();
                            String title = ((TextView) subItemView.findViewById(R.id.checkout_subitem_title_tv)).getText().toString();
                            String selectedMethodText = method.getName() + " : " + title;
                            selectedMethod.setText(selectedMethodText);
                            showLog("Shipping Method : " + value);
                            getPresenter().saveShippingMethod(value);
                            CheckoutActivity.this.shippingMethod = value;
                            ivTick1.setVisibility(View.VISIBLE);
                            ThemeUtils.setImageDrawableColor(ivTick1, R.drawable.ic_vector_radio_checked);
                            for (int i = 0; i < shippingContainer.getChildCount(); i++) {
                                View selectedShippingView = shippingContainer.getChildAt(i);
                                LinearLayout subItemContainer = selectedShippingView.findViewById(R.id.checkout_item_sub_item_container);
                                for (int k = 0; k < subItemContainer.getChildCount(); k++) {
                                    View subView = subItemContainer.getChildAt(k);
                                    if (!subView.equals(subItemView)) {
                                        ImageView imageView = subView.findViewById(R.id.checkout_subitem_tick_iv);
                                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.ic_vector_radio_unchecked);
                                    }
                                }
                            }
                        }
                    });

                    // selectFirst is cleared after the first rate, so only that rate is saved and
                    // ticked.
                    if (selectFirst) {
                        String selectedShipMethod = method.getName() + " : " + ((TextView) subItemView.findViewById(R.id.checkout_subitem_title_tv)).getText().toString();
                        selectedMethod.setText(selectedShipMethod);
                        ivArrow.setImageResource(R.drawable.ic_vector_down_arrow);
                        singleMethodContainer.setVisibility(View.VISIBLE);
                        getPresenter().saveShippingMethod(subItemView.getTag().toString());
                        this.shippingMethod = subItemView.getTag().toString();
                        ivTick1.setVisibility(View.VISIBLE);
                        ThemeUtils.setImageDrawableColor(ivTick1, R.drawable.ic_vector_radio_checked);
                        selectFirst = false;
                    }
                    singleMethodContainer.addView(subItemView);
                }
                // The last method drops its bottom divider.
                if (i == shippingMethod.size() - 1) {
                    singleMethodView.findViewById(R.id.checkout_item_bottom_line).setVisibility(View.GONE);
                }
                // Header taps work as an accordion. Opening a group colours its title, shows its
                // rates and collapses every other group, and tapping an open group closes it.
                singleMethodView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (singleMethodContainer.getVisibility() != View.VISIBLE) {
                            ((TextView) singleMethodView.findViewById(R.id.checkout_item_title_tv)).setTextColor(Color.parseColor(getPreference().getThemeColor()));
                            ivArrow.setImageResource(R.drawable.ic_vector_down_arrow);
                            ThemeUtils.setImageDrawableColor(ivTick, R.drawable.ic_vector_radio_checked);
                            singleMethodContainer.setVisibility(View.VISIBLE);
                            for (int i = 0; i < shippingContainer.getChildCount(); i++) {
                                if (!singleMethodView.equals(shippingContainer.getChildAt(i))) {
                                    ((TextView) shippingContainer.getChildAt(i).findViewById(R.id.checkout_item_title_tv)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_primary));
                                    ((ImageView) shippingContainer.getChildAt(i).findViewById(R.id.checkout_item_arrow_iv)).setImageResource(R.drawable.ic_vector_right_arrow);
                                    shippingContainer.getChildAt(i).findViewById(R.id.checkout_item_sub_item_container).setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ((TextView) singleMethodView.findViewById(R.id.checkout_item_title_tv)).setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_primary));
                            ivArrow.setImageResource(R.drawable.ic_vector_right_arrow);
                            ThemeUtils.setImageDrawableColor(ivTick, R.drawable.ic_vector_radio_unchecked);
                            singleMethodContainer.setVisibility(View.GONE);
                        }
                    }
                });
                shippingContainer.addView(singleMethodView);
            }
        } else {
            // With no shipping methods the card is hidden and the step counts as saved, so payment
            // selection and goForPayment are not blocked.
            shippingCardView.setVisibility(View.GONE);
            isSaveShippingMethodDone = true;
        }
    }

    /**
     * Shows a one-button alert whose confirm closes checkout. The message comes from the caller.
     */
    @Override
    public void showCallbackDialog(String message) {
        DialogUtils.showSingleCallBackAlertDialog(mActivity, getString(R.string.alert), message, "error", new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                finish();
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    /**
     * Asks before leaving checkout. onBackPressed uses it when no fragment is showing and the back
     * stack is empty.
     */
    public void showConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.checkout),
                getString(R.string.checkout_back_flow), R.drawable.ic_vector_cart, new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Confirming resets the stored cart count to "0" and returns to HomeActivity. CLEAR_TOP
     * removes any activities above an existing home instance, and checkout itself finishes.
     */
    public void showPaymentConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.checkout_title)
                , getString(R.string.dialog_payment_flow_cancel), R.drawable.ic_vector_exclamation, new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        getPreference().setCartCount("0");
                        final Intent intent = new Intent(mActivity, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Closes the processing dialog only once both address saves and both method fetches have
     * reported. For example, after the addresses are saved and shipping methods arrive, the dialog
     * stays open until the payment list also arrives.
     */
    @Override
    public void hideDialog() {
        if (isSaveBillingAddDone && isSaveShippingAddDone && isGetShippingMethodDone && isGetPaymentMethodDone && isReviewCartDone) {
            hideLoadingDialog();
        }
    }

    /**
     * The presenter reports here whether the shipping-method fetch finished.
     */
    @Override
    public void setGetShippingMethodBoolean(boolean isDone) {
        isGetShippingMethodDone = isDone;
    }


    /**
     * Marks the shipping address as saved and starts the next fetch. Virtual-only carts skip
     * shipping entirely: both shipping flags are set, the card is hidden, and payment methods are
     * requested directly.
     */
    @Override
    public void setSaveShippingAddress() {
        isSaveShippingAddDone = true;
        hideDialog();
        if (isVirtualOnly) {
            isGetShippingMethodDone = true;
            isSaveShippingMethodDone = true;
            shippingCardView.setVisibility(View.GONE);
            getPresenter().getPaymentMethods();
        } else
            getPresenter().getShippingMethods();
    }

    /**
     * Together with the shipping address flag, this must be true for hideDialog to close the
     * dialog and for goForPayment to proceed.
     */
    @Override
    public void setSaveBillingAddBoolean(boolean isDone) {
        isSaveBillingAddDone = isDone;
    }

    /**
     * The billing save can return a coupon already on the quote. This shows it, or resets the
     * area, using the same states as setCouponResponse.
     */
    @Override
    public void setSaveBillingResponse(String couponCode) {
        if (!couponCode.isEmpty()) {
            this.couponCode = couponCode;
            etCouponCode.setText(this.couponCode);
            etCouponCode.setSelection(etCouponCode.length());
            btnApplyCoupon.setText(getString(R.string.update_label));
            btnClearCoupon.setVisibility(View.VISIBLE);
        } else {
            this.couponCode = "";
            etCouponCode.setText("");
            btnApplyCoupon.setText(getString(R.string.apply_btn_text));
            btnClearCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog, reloads the address block (which saves the billing address again
     * and resets the flags), then pops the top back-stack entry, which is the address fragment
     * when changeAddress opened it.
     */
    public void updateAddress() {
        DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
        loadAddressDetail(mCheckoutLayout);
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Only request 101 from the card activity is handled. On RESULT_OK the card data comes back as
     * a string and is saved under the "ccsave" code, with delivery data when a date and time are
     * chosen; any other result clears the payment selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String paymentCode = "ccsave";
                String paymentData = data.getStringExtra("payment_data");
                DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
                if (isDateSelectionDone && isTimeSelectionDone) {
                    getPresenter().saveDeliveryData(shippingMethod, etComment.getText().toString(), paymentData,
                            paymentCode, selectedDateModel, selectedTimeModel, deliveryOptionId, tmpCart.getQuoteId());
                } else {
                    getPresenter().savePaymentMethod(paymentData, paymentCode);
                }
            } else {
                clearPaymentMethodSelection();
            }
        }
    }

    /**
     * Passes each payment radio button to the presenter's setThemeColor with false, then marks
     * payment as not saved, so goForPayment refuses until a new method is saved.
     */
    @Override
    public void clearPaymentMethodSelection() {
        int childCount = paymentContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = paymentContainer.getChildAt(i);
            RadioButton paymentRadioBtn = childView.findViewById(R.id.payment_method_rb);
            getPresenter().setThemeColor(paymentRadioBtn, false);
        }
        isSavePaymentDone = false;
    }

    /**
     * The presenter reports the outcome of a payment save here. It is one of the four checks in
     * goForPayment.
     */
    @Override
    public void setSavePaymentDoneBoolean(boolean isdone) {
        isSavePaymentDone = isdone;
    }

    /**
     * This code is what goForPayment hands to saveOrder and to getPaymentMethod.
     */
    @Override
    public void setPaymentCode(String code) {
        paymentCode = code;
    }


    /**
     * Opens the PayPal web payment fragment under tag "a" with the payment URL, method code, grand
     * total and quote id. onBackPressed later forwards back presses to it.
     */
    @Override
    public void setPayPalPaymentFragment(String paymentCode, String grandTotal, String paymentUrl, String quoteId) {
        Fragment fragment = new PayPalPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", paymentUrl);
        bundle.putString("payment_method", paymentCode);
        bundle.putString("grand_total", grandTotal);
        bundle.putString("quote_id", quoteId);
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, "a");
        hideDialog();
    }

    /**
     * Opens the Paytm fragment with the same arguments as the PayPal one, plus the order
     * identifiers from the success model that the fragment needs after payment.
     */
    @Override
    public void setPaytmFragment(String paymentCode, String grandTotal, String paymentUrl, String quoteId, ModelOrderSuccess modelOrderSuccess) {
        Fragment fragment = new PaytmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", paymentUrl);
        bundle.putString("payment_method", paymentCode);
        bundle.putString("grand_total", grandTotal);
        bundle.putString("quote_id", quoteId);
        bundle.putString("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
        bundle.putString("last_quote_id", modelOrderSuccess.getLastQuoteId());
        bundle.putString("last_order_id", modelOrderSuccess.getLastOrderId());
        bundle.putString("increment_id", modelOrderSuccess.getIncrementId());
        bundle.putString("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, "a");
        hideDialog();
    }

    /**
     * Passes the cart and order result as serializable arguments to the Paykun fragment under tag
     * "p".
     */
    @Override
    public void setPaykunFragment(ModelOrderSuccess modelOrderSuccess, ModelCart modelCart) {
        Fragment fragment = new PaykunFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cart", modelCart);
        bundle.putSerializable("ordersuccess", modelOrderSuccess);
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, "p");
        hideDialog();
    }

    /**
     * The presenter reports the shipping-rate save here. This flag gates both the payment radio
     * listener and goForPayment.
     */
    @Override
    public void setSaveShippingMethodBoolean(boolean isDone) {
        // The flag follows the value passed in.
        isSaveShippingMethodDone = isDone;

    }

    /**
     * Runs after a shipping rate is saved. It shows the chosen method label, redraws totals from
     * the returned cart, stores the cart's payment URL in a global, and requests payment methods,
     * so the payment list is rebuilt for each new rate.
     */
    @Override
    public void setSaveShippingResponse(ModelCart cart) {
        hideLoadingDialog();
        selectedMethod.setVisibility(View.VISIBLE);
        tmpCart = cart;
        setupOrderList(tmpCart);
        GVs.PAYMENT_URL = tmpCart.getPaymentUrl();
        getPresenter().getPaymentMethods();
    }

    /**
     * Forwards the order identifiers and the displayed grand total string to the confirmation
     * screen, then finishes so back does not return to checkout.
     */
    @Override
    public void passDataToOrderConfirmationActivity(ModelOrderSuccess mModelOrderSuccess) {
        Intent orderConfirmationIntent = new Intent(mActivity, OrderConfirmationActivity.class);
        orderConfirmationIntent.putExtra("last_success_quote_id", mModelOrderSuccess.getLastSuccessQuoteId());
        orderConfirmationIntent.putExtra("last_quote_id", mModelOrderSuccess.getLastQuoteId());
        orderConfirmationIntent.putExtra("last_order_id", mModelOrderSuccess.getLastOrderId());
        orderConfirmationIntent.putExtra("increment_id", mModelOrderSuccess.getIncrementId());
        orderConfirmationIntent.putExtra("last_recurring_profile_ids", mModelOrderSuccess.getLastRecurringProfileId());
        orderConfirmationIntent.putExtra("total_amount", tvGrandTotal.getText().toString());
        startActivity(orderConfirmationIntent);
        finish();
        ActivityUtils.activitySlideInRightAnimation(mActivity);

    }

    /**
     * Only the first name is kept as the name. loadAddressDetail reads these fields immediately
     * after parseAddress.
     */
    @Override
    public void setAddressValue(ModelAddress billingAddress) {
        name = billingAddress.getFirstName();
        street = billingAddress.getStreet();
        city = billingAddress.getCity();
        country = billingAddress.getCountry();
        region = billingAddress.getRegion();
        telephone = billingAddress.getTelephone();
        postCode = billingAddress.getPostalCode();
    }

    /**
     * Despite the name, this overload starts PaypalSdkActivity with the order result and cart as
     * serializable extras. The token argument goes under "method" and orderToken under "token".
     * Checkout stays on the stack.
     */
    @Override
    public void setPaytmFragment(ModelOrderSuccess modelOrderSuccess, ModelCart cart, String token, String orderToken) {
        Intent intent = new Intent(mActivity, PaypalSdkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modelOrderSuccess", modelOrderSuccess);
        bundle.putSerializable("modelCart", cart);
        bundle.putString("method", token);
        bundle.putString("token", orderToken);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * When one of the four known fragments is showing, its own onBackPress handles the key.
     * Otherwise an empty back stack asks before leaving, and a non-empty stack pops its top entry.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_checkout_fragment_container);
        if (currentFragment instanceof PayPalPaymentFragment) {
            ((PayPalPaymentFragment) currentFragment).onBackPress();
        } else if (currentFragment instanceof CheckoutBillingAddressFragment) {
            ((CheckoutBillingAddressFragment) currentFragment).onBackPress();
        } else if (currentFragment instanceof PaytmFragment) {
            ((PaytmFragment) currentFragment).onBackPress();
        } else if (currentFragment instanceof PaykunFragment) {
            ((PaykunFragment) currentFragment).onBackPress();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showConfirmDialog();
            } else {
                getSupportFragmentManager().beginTransaction().commit();
                getSupportFragmentManager().popBackStack();
            }
        }

    }
}
