/*
 * Wires the FAQ fragment's views from an inflated layout. The constructor looks up each required
 * view, assigns it to the fragment's fields and routes back-button clicks to goBack through a
 * debouncing listener. unbind later nulls those fields and detaches the listener. A missing
 * required view fails in the constructor, and a second unbind throws.
 */
package com.welbevik.india.ui.faqs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class FaqsFragment_ViewBinding implements Unbinder {
  private FaqsFragment target;

  private View btnBackView;

  public FaqsFragment_ViewBinding(final FaqsFragment target, View source) {
    this.target = target;

    target.faqsHeader = Utils.findRequiredViewAsType(source, R.id.faqs_header, "field 'faqsHeader'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.fragment_faqs_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_faqs_btn_back, "field 'btnBack'", ImageView.class);
    // The back view is kept so unbind can remove its click listener after the fragment fields are
    // cleared.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.faqs_webview, "field 'webView'", WebView.class);
    target.tvFaqs = Utils.findRequiredViewAsType(source, R.id.tvFAQs, "field 'tvFaqs'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqsHeader = null;
    target.btnBack = null;
    target.webView = null;
    target.tvFaqs = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
