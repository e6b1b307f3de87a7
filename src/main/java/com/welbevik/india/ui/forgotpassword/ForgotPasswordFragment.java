/*
 * Fragment form of the forgot-password screen, with the same validation and presenter call as the
 * activity but a themed divider and title and no back button. Setup installs a
 * ForgotPasswordPresenter and captures the host activity. A submit click validates the field and,
 * only on success, hides the keyboard and passes the stored email to the presenter.
 */
package com.welbevik.india.ui.forgotpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;

public class ForgotPasswordFragment extends BaseFragment<ForgotPasswordContarct.ForgotPasswordPresenter> implements ForgotPasswordContarct.ForgotPasswordView {

    @BindView(R.id.forgot_password_et_email)
    EditText etEmail;

    @BindView(R.id.forgot_password_btn_submit)
    LinearLayout btnSubmit;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tvResetPassTitle)
    TextView tvResetPassTitle;

    private Activity mActivity;

    private String emailId;


    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setPresenter(new ForgotPasswordPresenter());
        // The host activity is captured once here and used later to hide the keyboard.
        mActivity = getActivity();
        ThemeUtils.setSecondaryLayoutDrawable(btnSubmit);
        ThemeUtils.setPrimaryLayoutDrawable(divider);
        ThemeUtils.setTextColor(tvResetPassTitle);
    }

    @OnClick(R.id.forgot_password_btn_submit)
    void performForgotPasswordRequest() {
        if (isValidUserInput()) {
            Functions.hideKeyboard(mActivity);
            getPresenter().requestForPasswordReset(emailId);
        }
    }

    private boolean isValidUserInput() {
        // Blank or whitespace-only text gets the registered-email error, and malformed text gets
        // the correct-email error.
        if (etEmail.getText().toString().trim().isEmpty() || etEmail.length() == 0) {
            etEmail.setError(getString(R.string.registered_email_address));
            return false;
        }
        if (!EmailValidator.isValidEmail(etEmail.getText().toString())) {
            etEmail.setError(getString(R.string.correct_email_address));
            return false;
        }
        // The untrimmed text is stored and is what the presenter receives.
        emailId = etEmail.getText().toString();
        return true;
    }
}
