/*
 * Binds the offer fragment's WebView, back button and title from the inflated layout and sends
 * back-button clicks to goBack. unbind clears those fields and the stored listener view. It throws
 * if it is called a second time.
 */
package com.welbevik.india.ui.offer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;

    /**
     * Held only so unbind can detach the back button's listener, which captures the fragment.
     */
    private View view7f08019e;

    public OfferFragment_ViewBinding(final OfferFragment target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.offer_webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.fragment_offer_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.fragment_offer_btn_back, "field 'btnBack'", ImageView.class);
        view7f08019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        // A required lookup: if the layout lacks this id, or the view there is not a TextView, the
        // constructor throws.
        target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tvOfferTitle, "field 'tvOfferTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.btnBack = null;
        target.tvOfferTitle = null;

        view7f08019e.setOnClickListener(null);
        view7f08019e = null;
    }
}
