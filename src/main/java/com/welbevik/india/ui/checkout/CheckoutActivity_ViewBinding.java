/*
 * Connects CheckoutActivity's view fields and eight click handlers to views in its layout, and
 * undoes all of it in unbind. Each clickable view is held twice, in the activity field and in a
 * field here, so that unbind can still detach its listener after the activity's fields are
 * cleared. Views are looked up by id under the source root. A missing id or a wrong view type
 * stops construction with an error that names the field.
 */
package com.welbevik.india.ui.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which makes a second unbind
     * fail.
     */
    private CheckoutActivity target;

    /**
     * Views whose listeners call back into target; stored only so unbind can detach them.
     */
    private View btnBackView;
    private View changeAddressView;
    private View goForPaymentView;
    private View applyCouponView;
    private View clearCouponView;
    private View refreshShippingView;
    private View refreshPaymentView;
    private View refreshDeliveryDateView;

    public CheckoutActivity_ViewBinding(CheckoutActivity target) {
        // With no explicit root, the window's decor view is searched, and it holds the whole
        // content layout; the layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
        this.target = target;

        View view;
        // Pattern for clickable fields: find the view once as a plain View, cast it into the typed
        // field, keep the raw view here, then attach a debounced listener that calls the matching
        // activity method.
        view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.action_bar_btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so a
        // double tap does not run goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack();
            }
        });
        // Fields that are not clickable get a single typed lookup and no listener.
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_tv_sub_total, "field 'tvSubTotal'", TextView.class);
        target.tvShippingCost = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_tv_shipping_cost, "field 'tvShippingCost'", TextView.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_tv_grand_total, "field 'tvGrandTotal'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_tv_tax, "field 'tvTax'", TextView.class);
        // Bound as a plain View, so no type check is made; actionbarView below is bound the same
        // way.
        target.mCheckoutLayout = Utils.findRequiredView(source, R.id.checkout_layout, "field 'mCheckoutLayout'");
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'tvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_address_tv, "field 'tvChangeAddress' and method 'changeAddress'");
        target.tvChangeAddress = Utils.castView(view, R.id.change_address_tv, "field 'tvChangeAddress'", TextView.class);
        changeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.changeAddress();
            }
        });
        target.containerOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_container_order_list, "field 'containerOrderList'", LinearLayout.class);
        // The payment trigger is cast to LinearLayout, so the whole row is the tap target rather
        // than a Button.
        view = Utils.findRequiredView(source, R.id.fragment_checkout_review_order_make_payment, "field 'btnGoForPayment' and method 'goForPayment'");
        target.btnGoForPayment = Utils.castView(view, R.id.fragment_checkout_review_order_make_payment, "field 'btnGoForPayment'", LinearLayout.class);
        goForPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goForPayment();
            }
        });
        target.shippingContainer = Utils.findRequiredViewAsType(source, R.id.shipping_method_container_layout, "field 'shippingContainer'", LinearLayout.class);
        target.paymentContainer = Utils.findRequiredViewAsType(source, R.id.payment_method_container_layout, "field 'paymentContainer'", LinearLayout.class);
        // The coupon handler takes no arguments; the code is read from etCouponCode, which is
        // bound further down in the same constructor.
        view = Utils.findRequiredView(source, R.id.checkout_btn_apply_coupon_code, "field 'btnApplyCoupon' and method 'applyCouponCode'");
        target.btnApplyCoupon = Utils.castView(view, R.id.checkout_btn_apply_coupon_code, "field 'btnApplyCoupon'", Button.class);
        applyCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.applyCouponCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkout_btn_clear_coupon_code, "field 'btnClearCoupon' and method 'clearCouponCode'");
        target.btnClearCoupon = Utils.castView(view, R.id.checkout_btn_clear_coupon_code, "field 'btnClearCoupon'", ImageView.class);
        clearCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clearCouponCode();
            }
        });
        // btnRefreshPayment gets no listener; the view wired to refreshPaymentLayout is
        // ivPaymentRefresh, just below.
        target.btnRefreshPayment = Utils.findRequiredViewAsType(source, R.id.refresh_payment_method_iv, "field 'btnRefreshPayment'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.refresh_shipping_method_iv, "field 'btnRefreshShipping' and method 'refreshShippingLayout'");
        target.btnRefreshShipping = Utils.castView(view, R.id.refresh_shipping_method_iv, "field 'btnRefreshShipping'", ImageView.class);
        refreshShippingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refreshShippingLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPaymentRefresh, "field 'ivPaymentRefresh' and method 'refreshPaymentLayout'");
        target.ivPaymentRefresh = Utils.castView(view, R.id.ivPaymentRefresh, "field 'ivPaymentRefresh'", ImageView.class);
        refreshPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refreshPaymentLayout();
            }
        });
        target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.checkout_et_coupon_code, "field 'etCouponCode'", EditText.class);
        target.shippingCardView = Utils.findRequiredViewAsType(source, R.id.checkout_shipping_method_cv, "field 'shippingCardView'", CardView.class);
        target.paymentMethodCardView = Utils.findRequiredViewAsType(source, R.id.checkout_payment_method_cv, "field 'paymentMethodCardView'", CardView.class);
        target.checkoutCommentView = Utils.findRequiredViewAsType(source, R.id.checkoutCommentView, "field 'checkoutCommentView'", CardView.class);
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.tvOrderhistory = Utils.findRequiredViewAsType(source, R.id.tvOrderhistory, "field 'tvOrderhistory'", TextView.class);
        target.tvGrandTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvGrandTotalLabel, "field 'tvGrandTotalLabel'", TextView.class);
        // A second grand-total TextView with its own id, separate from tvGrandTotal.
        target.tvGrandTotal2 = Utils.findRequiredViewAsType(source, R.id.fragment_review_order_tv_grand_total_2, "field 'tvGrandTotal2'", TextView.class);
        target.actionbarView = Utils.findRequiredView(source, R.id.activity_checkout_action_bar, "field 'actionbarView'");
        target.deliveryDateContainer = Utils.findRequiredViewAsType(source, R.id.delivery_date_container_layout, "field 'deliveryDateContainer'", LinearLayout.class);
        target.deliveryTimeContainer = Utils.findRequiredViewAsType(source, R.id.delivery_time_container_layout, "field 'deliveryTimeContainer'", LinearLayout.class);
        // Eighth and last clickable view; its stored reference is the last one unbind releases.
        view = Utils.findRequiredView(source, R.id.refresh_delivery_date_iv, "field 'btnRefreshDeliveryDate' and method 'refreshDeliveryDate'");
        target.btnRefreshDeliveryDate = Utils.castView(view, R.id.refresh_delivery_date_iv, "field 'btnRefreshDeliveryDate'", ImageView.class);
        refreshDeliveryDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refreshDeliveryDate();
            }
        });
        target.deliveryDateTimeLayout = Utils.findRequiredViewAsType(source, R.id.checkout_delivery_date_time_cv, "field 'deliveryDateTimeLayout'", CardView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of unbind can still reach the
        // activity.
        CheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.btnBack = null;
        target.tvSubTotal = null;
        target.tvShippingCost = null;
        target.tvGrandTotal = null;
        target.tvTax = null;
        target.mCheckoutLayout = null;
        target.tvDiscount = null;
        target.tvChangeAddress = null;
        target.containerOrderList = null;
        target.btnGoForPayment = null;
        target.shippingContainer = null;
        target.paymentContainer = null;
        target.btnApplyCoupon = null;
        target.btnClearCoupon = null;
        target.btnRefreshPayment = null;
        target.btnRefreshShipping = null;
        target.ivPaymentRefresh = null;
        target.etCouponCode = null;
        target.shippingCardView = null;
        target.paymentMethodCardView = null;
        target.checkoutCommentView = null;
        target.tvActivityName = null;
        target.tvOrderhistory = null;
        target.tvGrandTotalLabel = null;
        target.tvGrandTotal2 = null;
        target.actionbarView = null;
        target.deliveryDateContainer = null;
        target.deliveryTimeContainer = null;
        target.btnRefreshDeliveryDate = null;
        target.deliveryDateTimeLayout = null;
        target.etComment = null;

        // Removing each listener drops the anonymous class and the target it captured; each stored
        // view reference is then nulled too.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        changeAddressView.setOnClickListener(null);
        changeAddressView = null;
        goForPaymentView.setOnClickListener(null);
        goForPaymentView = null;
        applyCouponView.setOnClickListener(null);
        applyCouponView = null;
        clearCouponView.setOnClickListener(null);
        clearCouponView = null;
        refreshShippingView.setOnClickListener(null);
        refreshShippingView = null;
        refreshPaymentView.setOnClickListener(null);
        refreshPaymentView = null;
        refreshDeliveryDateView.setOnClickListener(null);
        refreshDeliveryDateView = null;
    }
}
