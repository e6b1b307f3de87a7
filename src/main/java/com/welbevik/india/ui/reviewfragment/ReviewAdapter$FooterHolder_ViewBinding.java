/*
 * Fills the footer holder's progress bar from its row view, and clears that reference again on
 * unbind so the holder keeps no view after release.
 */
package com.welbevik.india.ui.reviewfragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ReviewAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.FooterHolder target;

  public ReviewAdapter$FooterHolder_ViewBinding(ReviewAdapter.FooterHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReviewAdapter.FooterHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
