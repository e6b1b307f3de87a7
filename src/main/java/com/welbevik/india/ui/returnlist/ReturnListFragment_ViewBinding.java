/*
 * Connects ReturnListFragment's annotated fields and its back-button click to the views of an
 * inflated layout, and removes that link in unbind. The constructor assigns each field from
 * source, failing if a required id is missing, and keeps the back-button view in view7f08019a so
 * unbind can detach its listener.
 */
package com.welbevik.india.ui.returnlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class ReturnListFragment_ViewBinding implements Unbinder {
  private ReturnListFragment target;

  private View view7f08019a;

  public ReturnListFragment_ViewBinding(final ReturnListFragment target, View source) {
    this.target = target;

    View view;
    target.tvReturnTitle = Utils.findRequiredViewAsType(source, R.id.my_return_title_tv, "field 'tvReturnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_return_btn_back, "field 'ivBack' and method 'removeWishListFrag'");
    target.ivBack = Utils.castView(view, R.id.fragment_my_return_btn_back, "field 'ivBack'", ImageView.class);
    view7f08019a = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // removeWishListFrag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeWishListFrag();
      }
    });
    target.rvMyReturn = Utils.findRequiredViewAsType(source, R.id.rvMyReturn, "field 'rvMyReturn'", RecyclerView.class);
    target.noDataFoundView = Utils.findRequiredViewAsType(source, R.id.frg_return_list_no_data_found, "field 'noDataFoundView'", NoDataFoundView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.my_return_swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReturnListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released while the fragment object lives on;
    // any later call that uses them, such as stopRefresh, would throw NullPointerException.
    target.tvReturnTitle = null;
    target.ivBack = null;
    target.rvMyReturn = null;
    target.noDataFoundView = null;
    target.swipeLayout = null;

    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
  }
}
