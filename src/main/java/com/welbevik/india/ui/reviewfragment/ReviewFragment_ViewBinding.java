/*
 * Finds the fragment's recycler view, no-data view and no-data scroll container in its layout by
 * id and stores them in its fields. On unbind it nulls those fields again.
 */
package com.welbevik.india.ui.reviewfragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  public ReviewFragment_ViewBinding(ReviewFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.mNoDataFoundView = Utils.findRequiredViewAsType(source, R.id.no_review_found_view, "field 'mNoDataFoundView'", NoDataFoundView.class);
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.review_recycler_view, "field 'rvReviews'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataLayout'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataFoundView = null;
    target.rvReviews = null;
    target.mNoDataLayout = null;
  }
}
