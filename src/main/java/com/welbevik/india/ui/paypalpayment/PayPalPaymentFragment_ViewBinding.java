/*
 * Fills the PayPal payment fragment's webView field from the payment_web_view id of the given
 * root, throwing if the view is missing or not a WebView; the first unbind nulls the field and any
 * later unbind throws.
 */
package com.welbevik.india.ui.paypalpayment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class PayPalPaymentFragment_ViewBinding implements Unbinder {
    private PayPalPaymentFragment target;

    public PayPalPaymentFragment_ViewBinding(final PayPalPaymentFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.payment_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PayPalPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
