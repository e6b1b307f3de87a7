/*
 * Assigns RegistrationFragment's fields from the views of its layout and routes submit button
 * clicks to register; unbind undoes all of it, once. Each required lookup throws at bind time if
 * the id is missing or the view has the wrong type, so a layout change fails at once instead of
 * leaving a null field.
 */
package com.welbevik.india.ui.registration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
    private RegistrationFragment target;

    /**
     * Kept apart from target.btnSubmit so that unbind can still detach the listener after the
     * fragment's field is nulled.
     */
    private View viewRegistrationBtnSubmit;

    public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
        this.target = target;

        View view;
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.registration_et_first_name, "field 'etFirstName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.registration_et_last_name, "field 'etLastName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.registration_et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.registration_et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.registration_et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        target.cbNewsletter = Utils.findRequiredViewAsType(source, R.id.registration_cb_newsletter, "field 'cbNewsletter'", CheckBox.class);
        // The button is found first as a plain View, which receives the listener, and is cast to
        // TextView only for the field.
        view = Utils.findRequiredView(source, R.id.registration_btn_submit, "field 'btnSubmit' and method 'register'");
        target.btnSubmit = Utils.castView(view, R.id.registration_btn_submit, "field 'btnSubmit'", TextView.class);
        viewRegistrationBtnSubmit = view;
        // The debouncing listener drops further clicks until the main thread re-enables them, so a
        // fast double tap calls register once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationFragment target = this.target;
        // A second unbind throws instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFirstName = null;
        target.etLastName = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.cbNewsletter = null;
        target.btnSubmit = null;

        viewRegistrationBtnSubmit.setOnClickListener(null);
        viewRegistrationBtnSubmit = null;
    }
}
