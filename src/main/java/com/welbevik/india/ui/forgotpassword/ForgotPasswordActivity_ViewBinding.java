/*
 * Binds ForgotPasswordActivity's annotated fields to views found under the activity's decor view
 * or under a given root, and attaches debounced click listeners that call goBack and
 * clickSubmitBtn. Every lookup is required, so a missing id fails at bind time with a message
 * naming the field. unbind reverses this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.welbevik.india.ui.forgotpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View viewBtnBack;
    private View viewBtnSubmit;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.forgot_password_et_email, "field 'etEmail'", EditText.class);
        target.toolbar = Utils.findRequiredView(source, R.id.forgot_password_toolbar, "field 'toolbar'");
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_activity_name, "field 'tvActivityName'", TextView.class);
        // The message names both the field and the method because one view serves both.
        view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.action_bar_btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_btn_submit, "field 'btnSubmit' and method 'clickSubmitBtn'");
        target.btnSubmit = Utils.castView(view, R.id.forgot_password_btn_submit, "field 'btnSubmit'", LinearLayout.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmitBtn();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.toolbar = null;
        target.tvActivityName = null;
        target.btnBack = null;
        target.btnSubmit = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
