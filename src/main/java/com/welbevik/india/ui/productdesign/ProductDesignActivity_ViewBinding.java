/*
 * Fills the activity's webView field from product_design_web_view inside the given root, throwing
 * if the view is missing or not a WebView; unbind nulls it once and throws on any later call.
 */
package com.welbevik.india.ui.productdesign;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ProductDesignActivity_ViewBinding implements Unbinder {
    private ProductDesignActivity target;

    public ProductDesignActivity_ViewBinding(final ProductDesignActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.product_design_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ProductDesignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
