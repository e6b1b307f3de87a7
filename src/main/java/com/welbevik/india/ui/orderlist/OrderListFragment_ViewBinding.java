/*
 * Connects OrderListFragment's @BindView fields to views found in the inflated layout. It also
 * routes clicks on the continue button to goToDashboard and clicks on the back icon to goBack. The
 * constructor does every lookup and sets up both listeners; unbind undoes this and may be called
 * only once.
 */
package com.welbevik.india.ui.orderlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * The views that carry click listeners are kept in fields so that unbind can detach those
   * listeners.
   */
  private View view7f0800b0;

  private View view7f0802ae;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, and the
    // message names the field.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list_container, "field 'orderList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.order_list_swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinueShopping' and method 'goToDashboard'");
    target.btnContinueShopping = Utils.castView(view, R.id.btn_continue, "field 'btnContinueShopping'", LinearLayout.class);
    view7f0800b0 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run goToDashboard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list_back_iv, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.order_list_back_iv, "field 'btnBack'", ImageView.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.emptyLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fragment_order_list_container_empty, "field 'emptyLayoutContainer'", LinearLayout.class);
    target.noOrderIv = Utils.findRequiredViewAsType(source, R.id.no_order_iv, "field 'noOrderIv'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after they are unbound.
    target.orderList = null;
    target.swipeRefresh = null;
    target.btnContinueShopping = null;
    target.btnBack = null;
    target.emptyLayoutContainer = null;
    target.noOrderIv = null;
    target.tvOrderTitle = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
