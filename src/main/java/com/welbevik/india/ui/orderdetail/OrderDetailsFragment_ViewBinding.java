/*
 * Wires the order details fragment to its layout. The constructor looks up each view by id inside
 * the given root, checks its type and stores it in the fragment's fields. It also attaches click
 * handlers that call the fragment's goBack, cancel, reorder and return methods. The four clickable
 * views are kept here so unbind can remove their listeners. Between construction and the single
 * allowed unbind, every bound field on the fragment is non-null; a second unbind throws.
 */
package com.welbevik.india.ui.orderdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private OrderDetailsFragment target;

    /**
     * Views that received click listeners, kept so unbind can clear them after the fragment's own
     * fields are nulled.
     */
    private View viewFragmentMyOrderDetailsBtnBack;
    private View viewOrderDetailReOrderLayout;
    private View viewOrderDetailCancelOrderLayout;
    private View viewOrderDetailReturnOrderLayout;

    /**
     * source is the root to search. Every lookup is required, so a layout lacking any of these ids
     * makes the constructor throw, and the fields bound before that point stay set.
     */
    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from the
        // description string; castView then checks that the view really is an ImageView before it
        // is stored.
        view = Utils.findRequiredView(source, R.id.fragment_my_order_details_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.fragment_my_order_details_btn_back, "field 'btnBack'", ImageView.class);
        viewFragmentMyOrderDetailsBtnBack = view;
        // The debouncing listener drops clicks that arrive before it has re-enabled itself after
        // the previous one, so a fast double tap does not call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // findRequiredViewAsType combines the lookup and the type check; the description string
        // only appears in the error thrown for a missing or wrongly typed view.
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_order_details_container_product_list, "field 'productLayout'", LinearLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderQty = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_qty, "field 'tvOrderQty'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.order_details_customer_name, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.order_details_customer_email, "field 'tvEmail'", TextView.class);
        target.tvBillingName = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_name, "field 'tvBillingName'", TextView.class);
        target.tvBillingStreet = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_street, "field 'tvBillingStreet'", TextView.class);
        target.tvBillingCity = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_city, "field 'tvBillingCity'", TextView.class);
        target.tvBillingRegion = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_region, "field 'tvBillingRegion'", TextView.class);
        target.tvBillingPostalCode = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_postal_code, "field 'tvBillingPostalCode'", TextView.class);
        target.tvBillingCountry = Utils.findRequiredViewAsType(source, R.id.order_details_billing_address_country, "field 'tvBillingCountry'", TextView.class);
        target.tvBillingTelephone = Utils.findRequiredViewAsType(source, R.id.order_details_billing_customer_mobile, "field 'tvBillingTelephone'", TextView.class);
        target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_name, "field 'tvShippingName'", TextView.class);
        target.tvShippingStreet = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_street, "field 'tvShippingStreet'", TextView.class);
        target.tvShippingCity = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_city, "field 'tvShippingCity'", TextView.class);
        target.tvShippingRegion = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_region, "field 'tvShippingRegion'", TextView.class);
        target.tvShippingPostalCode = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_postal_code, "field 'tvShippingPostalCode'", TextView.class);
        target.tvShippingCountry = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_address_country, "field 'tvShippingCountry'", TextView.class);
        target.tvShippingTelephone = Utils.findRequiredViewAsType(source, R.id.order_details_shipping_customer_mobile, "field 'tvShippingTelephone'", TextView.class);
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_payment_method, "field 'tvPaymentMethod'", TextView.class);
        target.tvShippingMethod = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_shipping_method, "field 'tvShippingMethod'", TextView.class);
        target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_sub_total, "field 'tvSubTotal'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_discount, "field 'tvDiscount'", TextView.class);
        target.tvShippingCharge = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_shipping_charge, "field 'tvShippingCharge'", TextView.class);
        target.tvBaseTax = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_tax, "field 'tvBaseTax'", TextView.class);
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.order_details_tv_order_grand_total, "field 'tvGrandTotal'", TextView.class);
        // tvOrderIdHeader is a separate view from tvOrderId, bound from a different id.
        target.tvOrderIdHeader = Utils.findRequiredViewAsType(source, R.id.fragment_my_order_details_tv_order_id, "field 'tvOrderIdHeader'", TextView.class);
        // Stored as a LinearLayout like the other layouts bound here, so a different view type
        // under this id in the layout makes this line throw.
        target.shippingAddressContainer = Utils.findRequiredViewAsType(source, R.id.order_detail_shipping_address_container, "field 'shippingAddressContainer'", LinearLayout.class);
        // The cancel, reorder and return rows are bound in the same three steps as the back
        // button: find, cast and store, then attach a listener and remember the view for unbind.
        view = Utils.findRequiredView(source, R.id.order_detail_cancel_order_layout, "field 'cancelOrderLayout' and method 'clickOnCancelOrderLayout'");
        target.cancelOrderLayout = Utils.castView(view, R.id.order_detail_cancel_order_layout, "field 'cancelOrderLayout'", LinearLayout.class);
        viewOrderDetailCancelOrderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnCancelOrderLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_re_order_layout, "field 'reOrderLayout' and method 'clickOnReorderLayout'");
        target.reOrderLayout = Utils.castView(view, R.id.order_detail_re_order_layout, "field 'reOrderLayout'", LinearLayout.class);
        viewOrderDetailReOrderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnReorderLayout();
            }
        });
        // verticalView and verticalView1 keep the plain View type, so any view type in the layout
        // is accepted for them.
        target.verticalView = Utils.findRequiredView(source, R.id.vertical_bar_in_manage_order, "field 'verticalView'");
        target.orderDetailShippingMethodLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_shipping_method_layout, "field 'orderDetailShippingMethodLayout'", LinearLayout.class);
        target.tvBillingHeader = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_billing_address_heading, "field 'tvBillingHeader'", TextView.class);
        // Needs the androidx CardView class; a card view of another class under this id fails the
        // cast.
        target.orderCardView = Utils.findRequiredViewAsType(source, R.id.manage_order_card_view, "field 'orderCardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.order_detail_return_order_layout, "field 'returnOrderLayout' and method 'clickOnReturnOrderLayout'");
        target.returnOrderLayout = Utils.castView(view, R.id.order_detail_return_order_layout, "field 'returnOrderLayout'", LinearLayout.class);
        viewOrderDetailReturnOrderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnReturnOrderLayout();
            }
        });
        target.verticalView1 = Utils.findRequiredView(source, R.id.vertical_bar_in_manage_order1, "field 'verticalView1'");
        target.returnIv = Utils.findRequiredViewAsType(source, R.id.return_order_iv, "field 'returnIv'", ImageView.class);
        target.reorderIv = Utils.findRequiredViewAsType(source, R.id.re_order_iv, "field 'reorderIv'", ImageView.class);
        target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_order_iv, "field 'cancelIv'", ImageView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
        // tv1 to tv4 are bound like the other text views, each from the id of the same name.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        // Last lookup; once it returns, every field this binding sets on the fragment is non-null.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    /**
     * Releases the fragment's views, first the fields and then the listeners, so the fragment
     * keeps no reference to a layout that is being destroyed.
     */
    @Override
    public void unbind() {
        OrderDetailsFragment target = this.target;
        // A null target means unbind already ran, and a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later step throws, the next call is still
        // treated as a repeat.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there needs a matching
        // line here, or the fragment will keep holding that view.
        target.btnBack = null;
        target.productLayout = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvOrderQty = null;
        target.tvOrderStatus = null;
        target.tvName = null;
        target.tvEmail = null;
        target.tvBillingName = null;
        target.tvBillingStreet = null;
        target.tvBillingCity = null;
        target.tvBillingRegion = null;
        target.tvBillingPostalCode = null;
        target.tvBillingCountry = null;
        target.tvBillingTelephone = null;
        target.tvShippingName = null;
        target.tvShippingStreet = null;
        target.tvShippingCity = null;
        target.tvShippingRegion = null;
        target.tvShippingPostalCode = null;
        target.tvShippingCountry = null;
        target.tvShippingTelephone = null;
        target.tvPaymentMethod = null;
        target.tvShippingMethod = null;
        target.tvSubTotal = null;
        target.tvDiscount = null;
        target.tvShippingCharge = null;
        target.tvBaseTax = null;
        target.tvGrandTotal = null;
        target.tvOrderIdHeader = null;
        target.shippingAddressContainer = null;
        target.cancelOrderLayout = null;
        target.reOrderLayout = null;
        target.verticalView = null;
        target.orderDetailShippingMethodLayout = null;
        target.tvBillingHeader = null;
        target.orderCardView = null;
        target.returnOrderLayout = null;
        target.verticalView1 = null;
        target.returnIv = null;
        target.reorderIv = null;
        target.cancelIv = null;
        target.tvOrderDetail = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.rootLayout = null;

        // The anonymous listeners capture the constructor's target parameter, not the field, so
        // nulling the field does not release them; removing the listener from each view does.
        viewFragmentMyOrderDetailsBtnBack.setOnClickListener(null);
        viewFragmentMyOrderDetailsBtnBack = null;
        viewOrderDetailReOrderLayout.setOnClickListener(null);
        viewOrderDetailReOrderLayout = null;
        viewOrderDetailCancelOrderLayout.setOnClickListener(null);
        viewOrderDetailCancelOrderLayout = null;
        viewOrderDetailReturnOrderLayout.setOnClickListener(null);
        viewOrderDetailReturnOrderLayout = null;
    }
}
