/*
 * Screen where a user enters an email to request a password reset. Setup installs a
 * ForgotPasswordPresenter and themes the submit button, title and back arrow. A submit click
 * validates the field and, only if it passes, hides the keyboard and hands the stored email to the
 * presenter, which performs the request and shows the result dialogs. The toolbar back arrow and
 * system back both leave through onBackPressed, which hides the keyboard and plays a
 * slide-out-right transition.
 */
package com.welbevik.india.ui.forgotpassword;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

/**
 * Forgot password Activity
 * Call to reset the password on the email of user.
 */
public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordContarct.ForgotPasswordPresenter> implements ForgotPasswordContarct.ForgotPasswordView {

    @BindView(R.id.forgot_password_et_email)
    EditText etEmail;

    @BindView(R.id.forgot_password_btn_submit)
    LinearLayout btnSubmit;
    @BindView(R.id.action_bar_btn_back)
    ImageView btnBack;
    @BindView(R.id.action_bar_tv_activity_name)
    TextView tvActivityName;

    @BindView(R.id.forgot_password_toolbar)
    View toolbar;

    private Activity mActivity;

    private String emailId;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter has to exist before any click reaches getPresenter().
        setPresenter(new ForgotPasswordPresenter());
        // Assigns mActivity, which the click handler and onBackPressed rely on.
        init();
    }

    /**
     * Method to get called on Submit button
     * for calling Reset password
     */
    @OnClick(R.id.forgot_password_btn_submit)
    void clickSubmitBtn() {
        // emailId is written only by isValidUserInput, so it holds the value that has just passed
        // validation.
        if (isValidUserInput()) {
            Functions.hideKeyboard(mActivity);
            getPresenter().requestForPasswordReset(emailId);
        }
    }

    @OnClick(R.id.action_bar_btn_back)
    void goBack()
    {
        onBackPressed();
    }

    private boolean isValidUserInput() {
        // Trimming rejects whitespace-only input such as "   " with the registered-email error.
        if (etEmail.getText().toString().trim().isEmpty() || etEmail.length() == 0) {
            etEmail.setError(getString(R.string.registered_email_address));
            return false;
        }
        // The untrimmed text is validated, and the same untrimmed text is stored in emailId.
        if (!EmailValidator.isValidEmail(etEmail.getText().toString())) {
            etEmail.setError(getString(R.string.correct_email_address));
            return false;
        }
        emailId = etEmail.getText().toString();
        return true;
    }

    private void init() {
        mActivity = this;
        ThemeUtils.setSecondaryLayoutDrawable(btnSubmit);
        ThemeUtils.setTextColor(tvActivityName);
        ThemeUtils.setImageDrawableColor(btnBack, Color.TRANSPARENT);
        tvActivityName.setText(getString(R.string.title_activity_forgot_password));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden and the exit animation set after super has begun finishing the
        // screen.
        Utils.hideKeyboard(mActivity);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_forgot_password;
    }
}
