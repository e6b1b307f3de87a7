/*
 * Binds the footer holder's loading spinner from its item view and releases it again; the
 * constructor fails when the layout lacks that view, and unbind may run only once.
 */
package com.welbevik.india.ui.products;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ProductListAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.FooterHolder target;

  @UiThread
  public ProductListAdapter$FooterHolder_ViewBinding(ProductListAdapter.FooterHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.FooterHolder target = this.target;
    // Clearing target before the field makes a second unbind call throw here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
