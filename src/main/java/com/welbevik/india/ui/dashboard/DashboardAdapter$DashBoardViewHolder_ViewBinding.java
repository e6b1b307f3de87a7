/*
 * Connects a product grid card's view-holder fields to views in the inflated item layout by their
 * ids, and sends taps on the card's root layout to clickOnProduct. The constructor does all the
 * lookups at once. unbind reverses the work by clearing the fields, detaching the click listener
 * and dropping the holder reference. Because unbind nulls target, it can succeed only once per
 * binding.
 */
package com.welbevik.india.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class DashboardAdapter$DashBoardViewHolder_ViewBinding implements Unbinder {
  private DashboardAdapter.DashBoardViewHolder target;

  /**
   * The root view is kept separately so that unbind can still detach its click listener after
   * target's fields have been nulled.
   */
  private View rootGridView;

  @UiThread
  public DashboardAdapter$DashBoardViewHolder_ViewBinding(
      final DashboardAdapter.DashBoardViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so a renamed id shows up as soon as a card is created rather than as a later null
    // dereference.
    view = Utils.findRequiredView(source, R.id.rootGridLayout, "field 'rootGridLayout' and method 'clickOnProduct'");
    target.rootGridLayout = Utils.castView(view, R.id.rootGridLayout, "field 'rootGridLayout'", LinearLayout.class);
    rootGridView = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the previous tap has been
    // handled, so a quick double tap on a card runs clickOnProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnProduct();
      }
    });
    target.productIv = Utils.findRequiredViewAsType(source, R.id.dashboard_fragment_grid_item_image, "field 'productIv'", ImageView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.dashboard_fragment_grid_item_name, "field 'productNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.dashboard_fragment_grid_item_price, "field 'priceTv'", TextView.class);
    target.specialPriceTv = Utils.findRequiredViewAsType(source, R.id.dashboard_fragment_grid_item_final_price, "field 'specialPriceTv'", TextView.class);
    target.discountIv = Utils.findRequiredViewAsType(source, R.id.dashboard_grid_discount_image, "field 'discountIv'", ImageView.class);
    target.discountTv1 = Utils.findRequiredViewAsType(source, R.id.corner_discount_tv, "field 'discountTv1'", TextView.class);
    target.discountTv2 = Utils.findRequiredViewAsType(source, R.id.corner_discount_tv1, "field 'discountTv2'", TextView.class);
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offerRootLayout, "field 'offerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardAdapter.DashBoardViewHolder target = this.target;
    // A second call to unbind, or a call after the target is gone, is rejected here instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootGridLayout = null;
    target.productIv = null;
    target.productNameTv = null;
    target.priceTv = null;
    target.specialPriceTv = null;
    target.discountIv = null;
    target.discountTv1 = null;
    target.discountTv2 = null;
    target.offerLayout = null;

    // Removing the listener breaks the link from the card view back to this holder, so the
    // recycled view no longer points at a released holder.
    rootGridView.setOnClickListener(null);
    rootGridView = null;
  }
}
