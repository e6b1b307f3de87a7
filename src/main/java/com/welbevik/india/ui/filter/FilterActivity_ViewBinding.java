/*
 * Connects the filter activity to its layout. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor finds each required view, stores
 * applyFilter and tvReset in the activity, and routes clicks on apply, close and clear to their
 * handlers through debouncing listeners. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.welbevik.india.ui.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View applyFilterView;

  private View closeView;

  private View clearFilterView;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searching the decor view means the activity's layout must already be set before this
    // constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.applyFilter, "field 'applyFilter' and method 'applyFilter'");
    target.applyFilter = Utils.castView(view, R.id.applyFilter, "field 'applyFilter'", LinearLayout.class);
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    // Close and clear keep only their views, not activity fields, because only their click
    // handlers are bound.
    view = Utils.findRequiredView(source, R.id.act_filter_iv_close, "method 'goBackToProductList'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackToProductList();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearFilter, "method 'clearFilter'");
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyFilter = null;
    target.tvReset = null;

    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
  }
}
