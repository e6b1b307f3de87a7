/*
 * Binds ForgotPasswordFragment's fields from the root view passed in and routes debounced submit
 * clicks to performForgotPasswordRequest. unbind nulls the fields and removes the listener, and it
 * may be called only once.
 */
package com.welbevik.india.ui.forgotpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordFragment target;

    /**
     * Only the submit view carries a listener, so it is the only view kept for unbind.
     */
    private View viewBtnSubmit;

    /**
     * Unlike the activity binding there is no window-based constructor, so the caller must pass
     * the fragment's content view.
     */
    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.forgot_password_et_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgot_password_btn_submit, "field 'btnSubmit' and method 'performForgotPasswordRequest'");
        target.btnSubmit = Utils.castView(view, R.id.forgot_password_btn_submit, "field 'btnSubmit'", LinearLayout.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performForgotPasswordRequest();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.tvResetPassTitle = Utils.findRequiredViewAsType(source, R.id.tvResetPassTitle, "field 'tvResetPassTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // Clearing twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.btnSubmit = null;
        target.divider = null;
        target.tvResetPassTitle = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
