/*
 * Connects SampleProductActivity's view fields and click handlers to views found by id, and later
 * clears them. The constructor looks up each required view in the given source view, by default
 * the window's decor view, assigns it to the activity's field, and attaches debounced click
 * listeners that call closeActivity and downloadFile. The two clickable views are kept so that
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.welbevik.india.ui.sampleproduct;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class SampleProductActivity_ViewBinding implements Unbinder {
  private SampleProductActivity target;

  /**
   * Kept so that unbind can detach the close icon's click listener.
   */
  private View view7f080217;

  private View view7f080219;

  public SampleProductActivity_ViewBinding(SampleProductActivity target) {
    // Binding against the decor view makes the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SampleProductActivity_ViewBinding(final SampleProductActivity target, View source) {
    this.target = target;

    View view;
    target.webViewSampleProduct = Utils.findRequiredViewAsType(source, R.id.sample_product_web_view, "field 'webViewSampleProduct'", WebView.class);
    // The untyped lookup is used here because the same view is also stored and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeActivity'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'downloadFile'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadFile();
      }
    });
    target.tvSampleProduct = Utils.findRequiredViewAsType(source, R.id.tvSampleProduct, "field 'tvSampleProduct'", TextView.class);
  }

  @Override
  public void unbind() {
    SampleProductActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewSampleProduct = null;
    target.ivClose = null;
    target.ivDownload = null;
    target.tvSampleProduct = null;

    // Removing the listeners drops their references to the activity.
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
  }
}
