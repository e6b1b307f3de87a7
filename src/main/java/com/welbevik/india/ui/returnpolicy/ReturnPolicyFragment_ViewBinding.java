/*
 * Connects the return-policy fragment's fields to views from its inflated layout and routes
 * back-button taps to goBack. The constructor looks up each view by id, failing when one is absent
 * or of the wrong type. unbind reverses every assignment and detaches the click listener, and may
 * run only once.
 */
package com.welbevik.india.ui.returnpolicy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ReturnPolicyFragment_ViewBinding implements Unbinder {
    private ReturnPolicyFragment target;

    /**
     * Kept so unbind can remove the click listener after the field on the fragment has been
     * cleared.
     */
    private View btnBackView;

    @UiThread
    public ReturnPolicyFragment_ViewBinding(final ReturnPolicyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_our_policy_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.fragment_our_policy_btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // A debouncing listener ignores taps that arrive in quick succession, so goBack does not
        // fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_our_policies_webview, "field 'webView'", WebView.class);
        target.tvOurPolicyTitle = Utils.findRequiredViewAsType(source, R.id.tvOurPolicyTitle, "field 'tvOurPolicyTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnPolicyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.webView = null;
        target.tvOurPolicyTitle = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
