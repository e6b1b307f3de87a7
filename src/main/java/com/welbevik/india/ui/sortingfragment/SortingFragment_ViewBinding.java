/*
 * Binds SortingFragment's rootLayout to the bottom_sheet_option_layout view, throwing if the view
 * is missing. It clears the field on unbind, and a second unbind throws IllegalStateException.
 */
package com.welbevik.india.ui.sortingfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class SortingFragment_ViewBinding implements Unbinder {
  private SortingFragment target;

  public SortingFragment_ViewBinding(SortingFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_option_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SortingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }
}
