/*
 * Binds the footer holder's progress bar from the inflated row when constructed, and clears that
 * reference on unbind. The constructor must run first, and unbind may run only once.
 */
package com.welbevik.india.ui.orderlist;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OrderListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.FooterViewHolder target;

  public OrderListAdapter$FooterViewHolder_ViewBinding(OrderListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'loadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so a binding cannot be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
  }
}
