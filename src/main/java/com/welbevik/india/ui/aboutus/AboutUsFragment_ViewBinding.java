/*
 * Connects the about-us fragment's annotated fields to views found in the inflated layout, and
 * routes back-button clicks to goBack through a debouncing listener. unbind reverses this by
 * nulling the fields and detaching the listener, and it may be called only once.
 */
package com.welbevik.india.ui.aboutus;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on the back button.
   */
  private View btnBackView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    target.aboutusHeader = Utils.findRequiredViewAsType(source, R.id.about_us_header, "field 'aboutusHeader'", LinearLayout.class);
    // The lookup throws if the id is absent from the layout, so each bound id must exist in it.
    view = Utils.findRequiredView(source, R.id.fragment_about_us_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_about_us_btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_us_webview, "field 'webView'", WebView.class);
    target.tvAboutAs = Utils.findRequiredViewAsType(source, R.id.tvAboutAs, "field 'tvAboutAs'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutusHeader = null;
    target.btnBack = null;
    target.webView = null;
    target.tvAboutAs = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
