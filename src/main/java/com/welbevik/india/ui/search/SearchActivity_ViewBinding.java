/*
 * Assigns SearchActivity's search bar and root layout from views found by id in the source view,
 * by default the window's decor view, and nulls them again on unbind. A missing or wrongly typed
 * view makes the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.welbevik.india.ui.search;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.welbevik.india.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.material_search_bar, "field 'searchBar'", MaterialSearchBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.rootLayout = null;
  }
}
