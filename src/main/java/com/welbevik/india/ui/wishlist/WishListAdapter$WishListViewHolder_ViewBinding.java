/*
 * Binds a wish-list row's views to the fields of WishListAdapter.WishListViewHolder and routes
 * taps on the remove, add-to-cart, BYI and row-root views to the holder's handler methods, using
 * ButterKnife's helpers. The constructor does every lookup and listener hookup against the
 * inflated row. It keeps the four clickable views in fields so unbind can detach their listeners
 * later. unbind may run only once: it clears the holder's fields and the listeners, and a second
 * call throws.
 */
package com.welbevik.india.ui.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class WishListAdapter$WishListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WishListAdapter.WishListViewHolder target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; each is assigned in
   * the constructor as soon as its view is found.
   */
  private View view7f08045b;

  private View view7f080459;

  private View view7f08045a;

  private View view7f080466;

  public WishListAdapter$WishListViewHolder_ViewBinding(
      final WishListAdapter.WishListViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the row layout lacks that id or the view
    // has another type, so the layout and the holder's fields must change together.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.wish_list_item_product_image, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.wish_list_item_product_name, "field 'tvName'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.wish_list_item_product_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.wish_list_item_product_price, "field 'tvPrice'", TextView.class);
    // Clickable views are first found as plain views and then cast for the field, so the same
    // instance carries both the holder field and the listener.
    view = Utils.findRequiredView(source, R.id.wish_list_item_btn_remove, "field 'btnRemove' and method 'removeItemFromWsihlist'");
    target.btnRemove = Utils.castView(view, R.id.wish_list_item_btn_remove, "field 'btnRemove'", ImageView.class);
    view7f08045b = view;
    // Debounced listener, so quick repeated taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeItemFromWsihlist();
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_list_item_add_to_cart, "field 'btnAddToCart' and method 'clickOnAddtoCart'");
    target.btnAddToCart = Utils.castView(view, R.id.wish_list_item_add_to_cart, "field 'btnAddToCart'", ImageView.class);
    view7f080459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnAddtoCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.wish_list_item_btn_byi, "field 'btnBYI' and method 'clickOnByiButton'");
    target.btnBYI = Utils.castView(view, R.id.wish_list_item_btn_byi, "field 'btnBYI'", ImageView.class);
    view7f08045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnByiButton();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.wish_list_item_product_rating, "field 'ratingBar'", RatingBar.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.wish_list_tv_review_count, "field 'tvReviewCount'", TextView.class);
    target.tvStockOut = Utils.findRequiredViewAsType(source, R.id.wish_list_tv_stock_out, "field 'tvStockOut'", TextView.class);
    target.tvOfferPercentage = Utils.findRequiredViewAsType(source, R.id.wish_list_offer_percentage_tv, "field 'tvOfferPercentage'", TextView.class);
    target.offerPriceLayout = Utils.findRequiredViewAsType(source, R.id.offer_price_layout, "field 'offerPriceLayout'", LinearLayout.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.wish_list_item_rating_layout, "field 'ratingLayout'", LinearLayout.class);
    target.tvItemRating = Utils.findRequiredViewAsType(source, R.id.wish_list_item_rating, "field 'tvItemRating'", TextView.class);
    // The row root has no holder field; only its listener is set, so the view is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.wishlistLayout, "method 'clickOnRootLayout'");
    view7f080466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnRootLayout();
      }
    });
  }

  @Override
  public void unbind() {
    WishListAdapter.WishListViewHolder target = this.target;
    // Fails on a second call, because the first call nulls this.target before clearing anything
    // else.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.tvName = null;
    target.tvFinalPrice = null;
    target.tvPrice = null;
    target.btnRemove = null;
    target.btnAddToCart = null;
    target.btnBYI = null;
    target.ratingBar = null;
    target.tvReviewCount = null;
    target.tvStockOut = null;
    target.tvOfferPercentage = null;
    target.offerPriceLayout = null;
    target.ratingLayout = null;
    target.tvItemRating = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the holder.
    view7f08045b.setOnClickListener(null);
    view7f08045b = null;
    view7f080459.setOnClickListener(null);
    view7f080459 = null;
    view7f08045a.setOnClickListener(null);
    view7f08045a = null;
    view7f080466.setOnClickListener(null);
    view7f080466 = null;
  }
}
