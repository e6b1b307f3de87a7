/*
 * Collects the sign up fields and checks them in order, stopping at the first field that fails and
 * showing its error there. When every check passes it hands the trimmed names and email, the
 * password as typed and the newsletter box to the presenter. Names that arrive as fname and lname
 * arguments are filled in at start. On success, onRegistered picks the next screen from the host
 * activity: the login screen, a caller waiting for a result, or home.
 */
package com.welbevik.india.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The sign up form: names (given by a social sign-in that had no email, as fname and lname),
 * email, password twice and the newsletter. A customer who signs up is logged in.
 */
public class RegistrationFragment extends BaseFragment<RegistrationContract.RegistrationPresenter>
        implements RegistrationContract.RegistrationView {

    @BindView(R.id.registration_et_first_name)
    EditText etFirstName;
    @BindView(R.id.registration_et_last_name)
    EditText etLastName;
    @BindView(R.id.registration_et_email)
    EditText etEmail;
    @BindView(R.id.registration_et_password)
    EditText etPassword;
    @BindView(R.id.registration_et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.registration_cb_newsletter)
    CheckBox cbNewsletter;
    @BindView(R.id.registration_btn_submit)
    TextView btnSubmit;

    /**
     * The host activity, kept from init; register uses it for the keyboard and onRegistered uses
     * it for navigation.
     */
    private Activity mActivity;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new RegistrationPresenter());
        mActivity = getActivity();
        ThemeUtils.setSecondaryLayoutDrawable(btnSubmit);
        Bundle bundle = getArguments();
        // Null when the host had no extras to pass, for example RegistrationActivity started with
        // a plain intent.
        if (bundle != null) {
            etFirstName.setText(bundle.getString("fname"));
            etLastName.setText(bundle.getString("lname"));
        }
    }

    @OnClick(R.id.registration_btn_submit)
    void register() {
        if (isValidUserInput()) {
            Utils.hideKeyboard(mActivity);
            // The password is sent as typed, spaces included, while names and email are trimmed;
            // isValidUserInput has already checked these same trimmed values.
            getPresenter().performRegistration(etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(),
                    etEmail.getText().toString().trim(), etPassword.getText().toString(), cbNewsletter.isChecked());
        }
    }

    /**
     * Checks run top to bottom and return at the first failure, so only one field shows an error
     * at a time; a blank email gets the required message and never reaches EmailValidator.
     */
    private boolean isValidUserInput() {
        if (etFirstName.getText().toString().trim().isEmpty()) {
            etFirstName.setError(getString(R.string.required_first_name));
            return false;
        }
        if (etLastName.getText().toString().trim().isEmpty()) {
            etLastName.setError(getString(R.string.required_last_name));
            return false;
        }
        if (etEmail.getText().toString().trim().isEmpty()) {
            etEmail.setError(getString(R.string.required_email));
            return false;
        }
        if (!EmailValidator.isValidEmail(etEmail.getText().toString().trim())) {
            etEmail.setError(getString(R.string.required_valid_email));
            return false;
        }
        if (etPassword.getText().toString().isEmpty()) {
            etPassword.setError(getString(R.string.required_password));
            return false;
        }
        // Length counts the untrimmed text: abcdefg (7 characters) fails and abcdefgh (8) passes.
        if (etPassword.length() < 8) {
            etPassword.setError(getString(R.string.required_8_char_password));
            return false;
        }
        // The confirm field must match exactly, case and spaces included, and the error goes on
        // the confirm field rather than on the password.
        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            etConfirmPassword.setError(getString(R.string.must_match_confirm_password));
            return false;
        }
        return true;
    }

    /**
     * On the login screen (tablets) the login screen goes on as after a login; a sign up screen
     * started for a result answers RESULT_OK, which the login screen takes the same way; any other
     * goes home.
     */
    @Override
    public void onRegistered() {
        // The login check comes first, so a LoginActivity host goes on with its own flow even when
        // it was started for a result.
        if (mActivity instanceof LoginActivity) {
            ((LoginActivity) mActivity).switchToTargetActivity();
        } else if (mActivity.getCallingActivity() != null) {
            // The activity's original intent is handed back as the result data.
            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
            mActivity.finish();
        } else {
            Intent intent = new Intent(mActivity, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops every screen below, so back from home cannot return
            // to the sign up form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            mActivity.finish();
        }
    }
}
