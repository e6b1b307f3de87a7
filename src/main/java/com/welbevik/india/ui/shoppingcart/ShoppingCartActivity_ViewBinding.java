/*
 * Fills ShoppingCartActivity's annotated view fields by looking up ids under a source view, and
 * wires the checkout, back and clear-all views to btnCheckout, goBack and btnClearAll. The three
 * clickable views are kept in fields so unbind can detach their listeners after nulling every
 * bound field in the activity.
 */
package com.welbevik.india.ui.shoppingcart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;

    /**
     * Keeps the checkout view so unbind can remove the listener attached to it.
     */
    private View view7f0800ba;

    private View view7f08002d;

    private View view7f08002e;

    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cart_root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.cartRv = Utils.findRequiredViewAsType(source, R.id.cart_recycler_view, "field 'cartRv'", RecyclerView.class);
        target.mBlockInteraction = Utils.findRequiredView(source, R.id.blockInteraction, "field 'mBlockInteraction'");
        target.mNoDataFoundView = Utils.findRequiredViewAsType(source, R.id.cart_no_data_found, "field 'mNoDataFoundView'", NoDataFoundView.class);
        // One lookup serves both the field cast and the click wiring.
        view = Utils.findRequiredView(source, R.id.cart_btn_checkout, "field 'mBtnCheckout' and method 'btnCheckout'");
        target.mBtnCheckout = Utils.castView(view, R.id.cart_btn_checkout, "field 'mBtnCheckout'", LinearLayout.class);
        view7f0800ba = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one it has
        // handled, which stops a double tap from starting checkout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCheckout();
            }
        });
        target.tvGrandTotal = Utils.findRequiredViewAsType(source, R.id.cart_tv_grand_total, "field 'tvGrandTotal'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.action_bar_btn_back, "field 'btnBack'", ImageView.class);
        view7f08002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_btn_clear_all, "field 'mBtnClearAll' and method 'btnClearAll'");
        target.mBtnClearAll = Utils.castView(view, R.id.action_bar_btn_clear_all, "field 'mBtnClearAll'", FrameLayout.class);
        view7f08002e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClearAll();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_activity_name, "field 'title'", TextView.class);
        target.tvTaxLabel = Utils.findRequiredViewAsType(source, R.id.tvTaxLabel, "field 'tvTaxLabel'", TextView.class);
        target.tvSubTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvSubTotalLabel, "field 'tvSubTotalLabel'", TextView.class);
        target.toolBar = Utils.findRequiredView(source, R.id.cart_toolbar, "field 'toolBar'");
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.actionbarBtnDelete = Utils.findRequiredViewAsType(source, R.id.action_bar_delete_icon, "field 'actionbarBtnDelete'", ImageView.class);
        target.tvCheckout = Utils.findRequiredViewAsType(source, R.id.checkout_tv, "field 'tvCheckout'", TextView.class);
    }

    /**
     * A second call throws, because target is nulled on the first call. Nulling the fields
     * releases the views held by the activity, and removing listeners stops clicks from reaching
     * it after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.cartRv = null;
        target.mBlockInteraction = null;
        target.mNoDataFoundView = null;
        target.mBtnCheckout = null;
        target.tvGrandTotal = null;
        target.tvSubtotal = null;
        target.tvTax = null;
        target.btnBack = null;
        target.mBtnClearAll = null;
        target.title = null;
        target.tvTaxLabel = null;
        target.tvSubTotalLabel = null;
        target.toolBar = null;
        target.priceLayout = null;
        target.actionbarBtnDelete = null;
        target.tvCheckout = null;

        // Only the three wired views carry listeners, so only they are detached.
        view7f0800ba.setOnClickListener(null);
        view7f0800ba = null;
        view7f08002d.setOnClickListener(null);
        view7f08002d = null;
        view7f08002e.setOnClickListener(null);
        view7f08002e = null;
    }
}
