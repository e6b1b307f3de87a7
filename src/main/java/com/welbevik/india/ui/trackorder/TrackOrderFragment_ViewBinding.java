/*
 * Butterknife binding for TrackOrderFragment. The constructor looks up each required view in the
 * source view and assigns it to the fragment's field. It also gives the back button a debounced
 * click listener that calls goBack. unbind reverses this: it nulls the fields and detaches the
 * listener.
 */
package com.welbevik.india.ui.trackorder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class TrackOrderFragment_ViewBinding implements Unbinder {
  private TrackOrderFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View btnBackView;

  public TrackOrderFragment_ViewBinding(final TrackOrderFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.order_tracking_webview, "field 'webView'", WebView.class);
    // A single lookup serves both the btnBack field and the goBack click binding.
    view = Utils.findRequiredView(source, R.id.fragment_order_track_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_order_track_btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tvTrackOrder, "field 'tvTrackOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackOrderFragment target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnBack = null;
    target.tvTrackOrder = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
