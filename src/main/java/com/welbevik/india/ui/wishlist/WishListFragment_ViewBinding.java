/*
 * Connects WishListFragment's annotated fields to views in its layout and wires three click
 * handlers. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it into the target. The back, continue and clear-all views also get click listeners that
 * call removeWishListFrag, goToDashboard and clearAllWishListItem. Those three views are kept in
 * fields so unbind can detach their listeners; unbind then nulls every bound field, and it may run
 * only once.
 */
package com.welbevik.india.ui.wishlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  /**
   * The back button view, kept only so unbind can remove its listener.
   */
  private View view2131231153;

  /**
   * The continue-shopping view, kept only so unbind can remove its listener.
   */
  private View view2131230896;

  /**
   * The clear-all view, kept only so unbind can remove its listener.
   */
  private View view2131231154;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type.
   * The quoted text names the field, and the method where there is one, in that error.
   */
  public WishListFragment_ViewBinding(final WishListFragment target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id_2.fragment_wishlist_header, "field 'headerLayout'", LinearLayout.class);
    target.rvWishlist = Utils.findRequiredViewAsType(source, R.id_2.rvWishlist, "field 'rvWishlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id_2.fragment_wishlist_btn_back, "field 'btnBack' and method 'removeWishListFrag'");
    target.btnBack = Utils.castView(view, R.id_2.fragment_wishlist_btn_back, "field 'btnBack'", ImageView.class);
    view2131231153 = view;
    // The debouncing listener filters out rapid repeated clicks before calling the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeWishListFrag();
      }
    });
    target.containerWishList = Utils.findRequiredViewAsType(source, R.id_2.fragment_wishlist_container, "field 'containerWishList'", LinearLayout.class);
    target.containerWishListIsEmpty = Utils.findRequiredViewAsType(source, R.id_2.fragment_wishlist_container_empty, "field 'containerWishListIsEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id_2.btn_continue, "field 'btnContinueShopping' and method 'goToDashboard'");
    target.btnContinueShopping = Utils.castView(view, R.id_2.btn_continue, "field 'btnContinueShopping'", LinearLayout.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id_2.fragment_wishlist_btn_clear_all, "field 'btnClearAll' and method 'clearAllWishListItem'");
    target.btnClearAll = Utils.castView(view, R.id_2.fragment_wishlist_btn_clear_all, "field 'btnClearAll'", LinearLayout.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllWishListItem();
      }
    });
    target.NoDataLayout = Utils.findRequiredView(source, R.id_2.fragment_wishlist_include_continue_shopping, "field 'NoDataLayout'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id_2.wishlist_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id_2.wishlist_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WishListFragment target = this.target;
    // A second call finds target already null and throws, so the fragment must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.rvWishlist = null;
    target.btnBack = null;
    target.containerWishList = null;
    target.containerWishListIsEmpty = null;
    target.btnContinueShopping = null;
    target.btnClearAll = null;
    target.NoDataLayout = null;
    target.swipeLayout = null;
    target.titleTv = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through target.
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
