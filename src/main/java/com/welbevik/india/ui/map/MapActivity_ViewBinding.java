/*
 * Binds MapActivity's annotated fields to the views found under one root view and routes their
 * editor and click events to the activity's handler methods. All binding happens in the
 * constructor; unbind later undoes it. A reference to each view that has a listener is kept so
 * that listener can be detached. unbind may run only once for each binding object.
 */
package com.welbevik.india.ui.map;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevik.india.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View etSearchView;
  private View ivSearchButtonView;
  private View ivCurrentLocationView;
  private View fabSubmitAddressView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under the source view, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Kept so unbind can remove the editor listener after the field itself has been cleared.
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on; the TextView and KeyEvent are dropped.
        // MapActivity.onEditorAction returns true for every action id, so the event is always
        // reported as handled.
        return target.onEditorAction(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchButton, "field 'ivSearchButton' and method 'clickSearch'");
    target.ivSearchButton = Utils.castView(view, R.id.ivSearchButton, "field 'ivSearchButton'", ImageView.class);
    ivSearchButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so clickSearch does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCurrentLocation, "field 'ivCurrentLocation' and method 'checkCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, R.id.ivCurrentLocation, "field 'ivCurrentLocation'", ImageView.class);
    ivCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSubmitAddress, "field 'fabSubmitAddress' and method 'clickSubmit'");
    target.fabSubmitAddress = Utils.castView(view, R.id.fabSubmitAddress, "field 'fabSubmitAddress'", FloatingActionButton.class);
    fabSubmitAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // rootLayout has no handler, so it is only looked up and cast, and no extra view reference is
    // kept for unbind.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is set to null before anything else is cleared, so a second call fails here instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchButton = null;
    target.ivCurrentLocation = null;
    target.fabSubmitAddress = null;
    target.rootLayout = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    ivSearchButtonView.setOnClickListener(null);
    ivSearchButtonView = null;
    ivCurrentLocationView.setOnClickListener(null);
    ivCurrentLocationView = null;
    fabSubmitAddressView.setOnClickListener(null);
    fabSubmitAddressView = null;
  }
}
