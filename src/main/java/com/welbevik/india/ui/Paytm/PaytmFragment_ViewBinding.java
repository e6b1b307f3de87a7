/*
 * Binds the payment fragment's WebView: the constructor looks up payment_web_view in the source
 * view and stores it in the fragment, failing at once if the view is missing or of another type.
 * unbind clears that field and throws if called a second time.
 */
package com.welbevik.india.ui.Paytm;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class PaytmFragment_ViewBinding implements Unbinder {
    private PaytmFragment target;

    public PaytmFragment_ViewBinding(final PaytmFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.payment_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PaytmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
