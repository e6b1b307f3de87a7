/*
 * Wires one cart row's views into a CartAdapter.ViewHolder and later clears them again. The
 * constructor looks up each required view by id and assigns it to the matching holder field. For
 * the image, remove and wishlist views it also installs a click listener that forwards to the
 * matching holder method. Those three views are kept in fields so unbind can detach their
 * listeners. Unbind may run only once per binding, because it nulls the target and a second call
 * throws.
 */
package com.welbevik.india.ui.shoppingcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.SquareImageView;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private CartAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener installed on the image view.
   */
  private View view7f0800c0;

  /**
   * Kept only so unbind can remove the listener from the remove button.
   */
  private View view7f0800bd;

  /**
   * Kept only so unbind can remove the listener from the wishlist button.
   */
  private View view7f0800be;

  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is missing
    // from the row, so each view bound here must exist in the row layout.
    view = Utils.findRequiredView(source, R.id.cart_item_image, "field 'mImageView' and method 'clickCartItemImage'");
    target.mImageView = Utils.castView(view, R.id.cart_item_image, "field 'mImageView'", SquareImageView.class);
    view7f0800c0 = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling the holder's
    // image click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCartItemImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_item_btn_remove, "field 'btnRemove' and method 'removeItem'");
    target.btnRemove = Utils.castView(view, R.id.cart_item_btn_remove, "field 'btnRemove'", RelativeLayout.class);
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_item_btn_wishlist, "field 'btnWishList' and method 'clickWishlistBtn'");
    target.btnWishList = Utils.castView(view, R.id.cart_item_btn_wishlist, "field 'btnWishList'", RelativeLayout.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWishlistBtn();
      }
    });
    // The remaining views have no listener, so they are only looked up and cast here, and nulled
    // in unbind.
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_option_layout, "field 'mOptionLayout'", LinearLayout.class);
    target.mLinksLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_links_layout, "field 'mLinksLayout'", LinearLayout.class);
    target.btnQty = Utils.findRequiredViewAsType(source, R.id.cart_item_btn_qty, "field 'btnQty'", RelativeLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.cart_item_spinner_qty, "field 'mSpinner'", Spinner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.cart_item_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.cart_item_tv_price, "field 'tvPrice'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.cart_item_tv_qty, "field 'tvQty'", TextView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.cart_item_tv_message, "field 'tvErrorMsg'", TextView.class);
    target.mItemRootLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_container_layout, "field 'mItemRootLayout'", LinearLayout.class);
    target.tvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tvPriceLabel, "field 'tvPriceLabel'", TextView.class);
    target.warrantyPeriodLayout = Utils.findRequiredViewAsType(source, R.id.cart_item_warrant_period_layout, "field 'warrantyPeriodLayout'", LinearLayout.class);
    target.tvWarrantyPeriodLabel = Utils.findRequiredViewAsType(source, R.id.tv_warranty_period_label, "field 'tvWarrantyPeriodLabel'", TextView.class);
    target.tvWarrantyPeriod = Utils.findRequiredViewAsType(source, R.id.cart_item_tv_warranty_period, "field 'tvWarrantyPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding counts as used as soon as unbind starts.
    this.target = null;

    target.mImageView = null;
    target.btnRemove = null;
    target.btnWishList = null;
    target.mOptionLayout = null;
    target.mLinksLayout = null;
    target.btnQty = null;
    target.mSpinner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvQty = null;
    target.tvErrorMsg = null;
    target.mItemRootLayout = null;
    target.tvPriceLabel = null;
    target.warrantyPeriodLayout = null;
    target.tvWarrantyPeriodLabel = null;
    target.tvWarrantyPeriod = null;

    // Listeners are detached before the references are dropped, so the row views stop calling back
    // into the holder.
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
