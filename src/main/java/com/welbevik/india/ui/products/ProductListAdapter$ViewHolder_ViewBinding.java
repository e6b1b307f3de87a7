/*
 * Wires a product row holder to its layout. The constructor looks up each view by id and assigns
 * it to the holder's fields. It also attaches click listeners to the wishlist, BYI and add-to-cart
 * images, and each listener calls the holder's matching method. The three clickable views are kept
 * in fields of their own so that unbind can detach their listeners after nulling the holder's
 * references. Construction is marked for the UI thread, and unbind may be called only once per
 * binding.
 */
package com.welbevik.india.ui.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the two
   * fields below.
   */
  private View viewAddToWishlist;

  private View viewBtnByi;

  private View viewAddToCart;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(final ProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgProductIcon = Utils.findRequiredViewAsType(source, R.id.product_list_icon, "field 'imgProductIcon'", ImageView.class);
    View view;
    // The view is looked up once, kept in the shared local for the listener, then cast to
    // ImageView; the description text appears in the exception thrown when the id is missing or
    // the type does not match.
    target.btnAddToWishlist = Utils.castView(view = Utils.findRequiredView(source, R.id.product_list_item_product_not_wish_listed, "field 'btnAddToWishlist' and method 'addTowishlistItem'"), R.id.product_list_item_product_not_wish_listed, "field 'btnAddToWishlist'", ImageView.class);
    viewAddToWishlist = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // and the debounce reset, so a quick double tap runs addTowishlistItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTowishlistItem();
      }
    });
    target.btnBYI = Utils.castView(view = Utils.findRequiredView(source, R.id.product_list_item_btn_byi, "field 'btnBYI' and method 'clickBtnByi'"), R.id.product_list_item_btn_byi, "field 'btnBYI'", ImageView.class);
    viewBtnByi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnByi();
      }
    });
    target.btnAddToCart = Utils.castView(view = Utils.findRequiredView(source, R.id.product_list_btn_add_to_cart, "field 'btnAddToCart' and method 'addToCartItem'"), R.id.product_list_btn_add_to_cart, "field 'btnAddToCart'", ImageView.class);
    viewAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCartItem();
      }
    });
    // The remaining views take no click handler and are only found and cast.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_list_item_title, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.product_list_item_price, "field 'tvPrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.product_list_item_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.product_list_tv_review_count, "field 'tvReviewCount'", TextView.class);
    target.tvStockOut = Utils.findRequiredViewAsType(source, R.id.product_list_tv_stock_out, "field 'tvStockOut'", TextView.class);
    target.tvOfferPercentage = Utils.findRequiredViewAsType(source, R.id.offer_percentage_tv, "field 'tvOfferPercentage'", TextView.class);
    target.configureTextLabel = Utils.findRequiredViewAsType(source, R.id.product_as_low_as_text, "field 'configureTextLabel'", TextView.class);
    target.rbProductRating = Utils.findRequiredViewAsType(source, R.id.product_list_item_product_rating, "field 'rbProductRating'", RatingBar.class);
    target.offerPriceLayout = Utils.findRequiredViewAsType(source, R.id.offer_price_layout, "field 'offerPriceLayout'", LinearLayout.class);
    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.product_list_review_layout, "field 'reviewLayout'", LinearLayout.class);
    target.tvProductRating = Utils.findRequiredViewAsType(source, R.id.product_list_tv_rating, "field 'tvProductRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above rather than touch the cleared fields
    // again.
    this.target = null;

    target.imgProductIcon = null;
    target.btnAddToWishlist = null;
    target.btnBYI = null;
    target.btnAddToCart = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvFinalPrice = null;
    target.tvReviewCount = null;
    target.tvStockOut = null;
    target.tvOfferPercentage = null;
    target.configureTextLabel = null;
    target.rbProductRating = null;
    target.offerPriceLayout = null;
    target.reviewLayout = null;
    target.tvProductRating = null;

    // The view fields are set here because the constructor either assigned all three or threw, so
    // removing their listeners cannot hit null on the first unbind.
    viewAddToWishlist.setOnClickListener(null);
    viewAddToWishlist = null;
    viewBtnByi.setOnClickListener(null);
    viewBtnByi = null;
    viewAddToCart.setOnClickListener(null);
    viewAddToCart = null;
  }
}
