/*
 * Binds OrderConfirmationActivity's status image, texts and two buttons from its layout, sending
 * view order clicks to viewOrder and continue clicks to continueShopping; unbind clears the fields
 * and listeners once. Required lookups throw at bind time if an id is missing or the view is of
 * another type.
 */
package com.welbevik.india.ui.successfulorderconfirmation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OrderConfirmationActivity_ViewBinding implements Unbinder {
    private OrderConfirmationActivity target;

    /**
     * The button views are kept apart from the activity's fields so unbind can remove their
     * listeners after those fields are nulled.
     */
    private View viewOrderConfirmationBtnViewOrder;
    private View viewOrderConfirmationBtnContinue;

    public OrderConfirmationActivity_ViewBinding(final OrderConfirmationActivity target, View source) {
        this.target = target;

        View view;
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.order_confirmation_iv_status, "field 'ivStatus'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_confirmation_tv_title, "field 'tvTitle'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_confirmation_tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.order_confirmation_tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_confirmation_btn_view_order, "field 'btnViewOrder' and method 'viewOrder'");
        target.btnViewOrder = Utils.castView(view, R.id.order_confirmation_btn_view_order, "field 'btnViewOrder'", TextView.class);
        viewOrderConfirmationBtnViewOrder = view;
        // Debouncing drops further clicks until the main thread re-enables them, so a double tap
        // does not start home twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOrder();
            }
        });
        // view is reused for the second button; the first is already kept in its own field.
        view = Utils.findRequiredView(source, R.id.order_confirmation_btn_continue, "field 'btnContinue' and method 'continueShopping'");
        target.btnContinue = Utils.castView(view, R.id.order_confirmation_btn_continue, "field 'btnContinue'", TextView.class);
        viewOrderConfirmationBtnContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueShopping();
            }
        });
    }

    @Override
    public void unbind() {
        OrderConfirmationActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.tvTitle = null;
        target.tvOrderId = null;
        target.tvTotal = null;
        target.btnViewOrder = null;
        target.btnContinue = null;

        // Removing the listeners drops their reference to the activity, which they hold through
        // target.
        viewOrderConfirmationBtnViewOrder.setOnClickListener(null);
        viewOrderConfirmationBtnViewOrder = null;
        viewOrderConfirmationBtnContinue.setOnClickListener(null);
        viewOrderConfirmationBtnContinue = null;
    }
}
