/*
 * Wires an order row holder to its layout. The constructor looks up each required child by id and
 * stores it in the holder's fields, then attaches click listeners that forward to the holder's
 * track-order and detail-page methods. unbind reverses this by nulling the fields and detaching
 * both listeners, so it relies on the constructor having kept the two clickable views. A missing
 * id makes the lookup throw during construction rather than leave a null field.
 */
package com.welbevik.india.ui.orderlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  /**
   * Kept apart from the holder's fields so unbind can still remove the listener after the holder's
   * own references are nulled.
   */
  private View btnTrackOrderView;

  private View rootLayoutView;

  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.orderId = Utils.findRequiredViewAsType(source, R.id.row_my_order_tv_order_id, "field 'orderId'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.row_my_order_tv_order_date, "field 'orderDate'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.row_my_order_tv_product_name, "field 'orderName'", TextView.class);
    target.grandTotal = Utils.findRequiredViewAsType(source, R.id.grand_total, "field 'grandTotal'", TextView.class);
    target.orderQty = Utils.findRequiredViewAsType(source, R.id.row_my_order_tv_delivery_date, "field 'orderQty'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    // The clickable views are fetched as plain views first, so the same object can be cast into
    // the holder field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.row_my_order_btn_track_order, "field 'btnTrackOrder' and method 'trachOrder'");
    target.btnTrackOrder = Utils.castView(view, R.id.row_my_order_btn_track_order, "field 'btnTrackOrder'", LinearLayout.class);
    btnTrackOrderView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid repeat taps do not run the method several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trachOrder();
      }
    });
    target.containerOrderStatus = Utils.findRequiredViewAsType(source, R.id.row_my_order_container_order_status, "field 'containerOrderStatus'", LinearLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.row_my_order_img_product_image, "field 'productImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'goToOrderDetailPage'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOrderDetailPage();
      }
    });
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.orderId = null;
    target.orderDate = null;
    target.orderName = null;
    target.grandTotal = null;
    target.orderQty = null;
    target.tvReview = null;
    target.btnTrackOrder = null;
    target.containerOrderStatus = null;
    target.productImage = null;
    target.rootLayout = null;

    // The anonymous listeners capture the holder, so they are detached here; otherwise the views
    // would keep the holder reachable.
    btnTrackOrderView.setOnClickListener(null);
    btnTrackOrderView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
