/*
 * Fills BYIFragment's annotated view fields from views found under a root view and routes
 * back-button clicks to goBack; unbind reverses this once.
 */
package com.welbevik.india.ui.byi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class BYIFragment_ViewBinding implements Unbinder {
  private BYIFragment target;

  /**
   * Kept so unbind can clear the click listener, which holds a reference to the fragment.
   */
  private View btnBackView;

  public BYIFragment_ViewBinding(final BYIFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    target.mNoDataFoundView = Utils.findRequiredViewAsType(source, R.id.frg_byi_no_data_found, "field 'mNoDataFoundView'", NoDataFoundView.class);
    target.frgByiHeader = Utils.findRequiredViewAsType(source, R.id.frg_byi_header, "field 'frgByiHeader'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_offer_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_offer_btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debounced listener drops a click that arrives before one already in progress has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_byi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDesignLabel = Utils.findRequiredViewAsType(source, R.id.tvDesignLabel, "field 'tvDesignLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    BYIFragment target = this.target;
    // A second unbind is an error; target is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataFoundView = null;
    target.frgByiHeader = null;
    target.btnBack = null;
    target.mRecyclerView = null;
    target.tvDesignLabel = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
