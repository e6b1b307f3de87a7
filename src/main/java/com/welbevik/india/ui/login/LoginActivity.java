/*
 * Runs the sign-in screen: email and password login, Facebook and Google sign-in, and entry to
 * registration, password reset or skipping. The work is split with the LoginPresenter set in init.
 * The activity validates input and shows masks and dialogs, and the presenter does the login and
 * calls back leaveLoginScreen, switchToTargetActivity or onSocialLoginFailed. Results from Google,
 * registration, the settings screen and Facebook all arrive in onActivityResult, routed by request
 * code. After success, extras on the launching intent pick the destination: return a result to the
 * caller, open an order from a notification, or start HomeActivity.
 */
package com.welbevik.india.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.welbevik.india.R;
import com.welbevik.india.customviews.PasswordToggleView;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.forgotpassword.ForgotPasswordActivity;
import com.welbevik.india.ui.forgotpassword.ForgotPasswordFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.registration.RegistrationActivity;
import com.welbevik.india.ui.registration.RegistrationFragment;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.GoogleAnalyticsHandler;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.CustomAlertDialog;

import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class LoginActivity extends BaseActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, FacebookCallback<LoginResult> {

    /**
     * Static, so it can be reached without this instance. It is built in initGoogleApiClient,
     * connected in onStart and disconnected in onStop.
     */
    public static GoogleApiClient mGoogleApiClient;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.login_btn_login_with_gmail)
    RelativeLayout loginWithGmail;
    @BindView(R.id.activity_login_et_email_id)
    EditText etEmailId;
    @BindView(R.id.login_btn_show_password)
    TextView tvTogglePassword;
    @BindView(R.id.activity_login_btn_forgot_password)
    LinearLayout forgotPass;
    @BindView(R.id.activity_login_btn_login)
    LinearLayout loginBtn;
    @BindView(R.id.activity_login_btn_register_here)
    LinearLayout registeration;
    @BindView(R.id.activity_login_btn_skip)
    LinearLayout btnSkip;
    @BindView(R.id.login_btn_login_with_facebook)
    RelativeLayout loginWithFb;
    @BindView(R.id.activity_login_et_password)
    EditText etPassword;
    @BindView(R.id.tvLoginTitle)
    TextView tvLoginTitle;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvResetPasswordTitle)
    TextView tvResetPasswordTitle;
    @BindView(R.id.tvRegistration)
    TextView tvRegistration;
    @BindView(R.id.activity_login_btn_back)
    TextView backtoLogin;
    @BindView(R.id.activity_login_cb_remember_me)
    CheckBox cbRememberMe;
    @BindView(R.id.skip_right_arrow)
    ImageView skipArrow;
    @BindView(R.id.shadow)
    View mask;
    /**
     * This is the SDK's LoginButton, found by findViewById rather than bound. The visible
     * loginWithFb layout only forwards clicks to it.
     */
    LoginButton fbLogin;
    private Activity mActivity;
    /**
     * These are filled only by isValidUserInput. leaveLoginScreen stores password for every login,
     * so after a social login it holds the last validated value, or the initial one if none was
     * validated.
     */
    private String emailId = "", password = "";
    private CallbackManager mFbCallbackManager;

    @Override
    protected void init(Bundle savedInstanceState) {

        // The presenter must be set first, because every later step that calls getPresenter()
        // depends on it.
        setPresenter(new LoginPresenter());

        mActivity = this;

        manageTheme();

        GoogleAnalyticsHandler.setScreenName(getString(R.string.activity_login));

        initFacebook();

        // The skipped flag is cleared each time the screen starts. clickSkip and a successful
        // leaveLoginScreen set it again.
        getPreference().setSkipped(false);

        // Any Facebook session from before is ended, so a Facebook login here always goes through
        // the SDK's login again.
        logoutFacebook();

        // An "exit" extra closes the screen at once, without registering the device, building the
        // Google client or setting up the views.
        if (getIntent().hasExtra("exit")) {
            finish();
        } else {
            getPresenter().registerDevice();
            initGoogleApiClient();
            initViews();
        }
    }

    private void manageTheme() {

        ThemeUtils.setSecondaryLayoutDrawable(loginBtn);

        ThemeUtils.setTextColor(tvLoginTitle);

        ThemeUtils.setTextColor(tvResetPasswordTitle);

        ThemeUtils.setTextColor(tvRegistration);

        ThemeUtils.setTextColor(tvSkip);

        ThemeUtils.setTextColor(backtoLogin);
    }

    private void initFacebook() {

        fbLogin = (LoginButton) findViewById(R.id.activity_login_btn_login_with_facebook);

        // The callback manager only sees the Facebook result when onActivityResult forwards it in
        // its default branch. That only happens when the result code is RESULT_OK.
        mFbCallbackManager = CallbackManager.Factory.create();

        fbLogin.setReadPermissions("email", "public_profile");

        // This activity is the FacebookCallback, so onSuccess, onCancel and onError below receive
        // the login outcome.
        fbLogin.registerCallback(mFbCallbackManager, this);
    }

    private void initGoogleApiClient() {

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Plus.API)
                .build();
    }

    private void initViews() {

        ThemeUtils.manageCheckboxTheme(cbRememberMe);

        ThemeUtils.setImageDrawableColor(skipArrow, 0);

        // On tablets the back text starts hidden. It is shown only while a reset-password or
        // registration fragment covers the form.
        if (getPresenter().isTabDevice()) {
            backtoLogin.setVisibility(View.GONE);
        }

        PasswordToggleView mPasswordToggleView = new PasswordToggleView(etPassword, tvTogglePassword);

        mPasswordToggleView.togglePasswordVisibility();

        cbRememberMe.setChecked(getPreference().isRememberMe());

        // With remember-me on, the stored credentials are prefilled and the fields made
        // non-focusable, so the form does not take focus on its own. The first touch makes them
        // focusable again through onTouch.
        if (getPreference().isRememberMe()) {

            etEmailId.setText(getPreference().getEmailId());
            etPassword.setText(getPreference().getPassword());
            etEmailId.setFocusable(false);
            etPassword.setFocusable(false);
        }
    }

    /**
     * Returning false lets the touch continue to the EditText's own handling, so the same touch
     * that enables focus also places the cursor.
     */
    @OnTouch({R.id.activity_login_et_email_id, R.id.activity_login_et_password})
    public boolean onTouch() {

        etEmailId.setFocusableInTouchMode(true);
        etPassword.setFocusableInTouchMode(true);
        return false;
    }

    @OnClick(R.id.activity_login_btn_login)
    void performLogin() {

        // isValidUserInput also copies the fields into emailId and password, so it must pass
        // before performLogin reads them.
        if (isValidUserInput()) {

            // Any Google session is signed out before the email login starts.
            getPresenter().signOutFromGoogle();

            Functions.hideKeyboard(mActivity);

            DialogUtils.showProgressDialog(mActivity, getString(R.string.authenticating));

            getPresenter().performLogin(emailId, password);
        }
    }

    @OnClick(R.id.login_btn_login_with_facebook)
    void performFbLogin() {

        // The click goes to the hidden LoginButton. Its result returns through onActivityResult to
        // mFbCallbackManager and then to onSuccess.
        fbLogin.performClick();
    }

    @OnClick(R.id.login_btn_login_with_gmail)
    void performLoginWithGoogle() {

        // Google sign-in needs GET_ACCOUNTS. If the user denied it before, askAgain shows an
        // explanation dialog first. If it is granted, sign-in starts. If it is denied forever, a
        // snackbar offers the settings screen with RC_FROM_SETTING, which onActivityResult checks
        // again. A plain denial does nothing.
        PermissionManager.Builder()
                .permission(PermissionEnum.GET_ACCOUNTS)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(AskAgainCallback.UserResponse response) {

                        DialogUtils.showAskAgainPermissionDialog(mActivity, "", getString(R.string.get_act_permission_msg), response);
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

                        if (permissionsGranted.size() > 0) {
                            performGoogleLogin();
                        } else if (permissionsDeniedForever.size() > 0) {
                            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                        }
                    }
                }).ask(mActivity);

    }

    @OnClick(R.id.activity_login_btn_forgot_password)
    void clickResetPassword() {

        Utils.hideKeyboard(mActivity);

        if (getPresenter().isTabDevice()) {

            // Makes the container clickable so it consumes taps
            findViewById(R.id.frame_container).setOnClickListener(null);

            ForgotPasswordFragment fragment = new ForgotPasswordFragment();

            // The transaction goes on the back stack, so clickBackButton's popBackStack can remove
            // this fragment again.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, "forgotPassword").addToBackStack("forgotPassword").commit();

            // Once the back text is visible, onBackPressed sends tablets to clickBackButton
            // instead of the exit dialog.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backtoLogin.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else {
            startActivity(new Intent(mActivity, ForgotPasswordActivity.class));
            ActivityUtils.activitySlideInRightAnimation(this);
        }
    }

    @OnClick(R.id.activity_login_btn_register_here)
    void goForRegistration() {

        Utils.hideKeyboard(mActivity);

        if (getPresenter().isTabDevice()) {

            // Makes the container clickable so it consumes taps
            findViewById(R.id.frame_container).setOnClickListener(null);

            RegistrationFragment fragment = new RegistrationFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, "registration").addToBackStack("registration").commit();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backtoLogin.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else {

            Intent intentone = getIntent();

            Intent intent = new Intent(mActivity, RegistrationActivity.class);

            // The "login_required" flag and any productId are passed on, so the registration flow
            // can return to the same target. Its result comes back as RC_REGISTRATION and leads to
            // switchToTargetActivity.
            if (intentone.hasExtra("login_required")) {
                intent.putExtra("login_required", true);
                if (intentone.hasExtra("productId"))
                    intent.putExtra("productId", getIntent().getStringExtra("productId"));
            }
            startActivityForResult(intent, Constants.RC_REGISTRATION);
            ActivityUtils.activitySlideInRightAnimation(this);
        }
    }

    @OnClick(R.id.activity_login_btn_skip)
    void clickSkip() {

        // Skipping marks the user as not logged in but skipped.
        getPreference().setLoggedIn(false);

        getPreference().setSkipped(true);

        // When opened with "login_required", no HomeActivity is started. finish returns the user
        // to the caller without setting a result.
        if (!getIntent().hasExtra("login_required"))
            startActivity(new Intent(mActivity, HomeActivity.class));

        ActivityUtils.activitySlideInRightAnimation(this);

        finish();
    }

    @OnClick(R.id.activity_login_btn_back)
    public void clickBackButton() {

        // One back-stack entry is popped, and only when a fragment is showing in frame_container.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != null) {
            getSupportFragmentManager().popBackStack();
        }

        if (backtoLogin.getVisibility() == View.VISIBLE) {
            backtoLogin.setVisibility(View.GONE);
        }
    }

    private boolean isValidUserInput() {

        // The checks run in order: email not empty, email format valid, password not empty,
        // password at least 8 characters. The first failure sets the error on that field, focuses
        // it and returns false. For example, a valid email with password "1234567" fails the
        // length check with the 8-character message.
        if (!etEmailId.getText().toString().trim().isEmpty() && etEmailId.length() > 0) {

            if (EmailValidator.isValidEmail(etEmailId.getText().toString())) {

                if (etPassword.getText().toString().trim().isEmpty()) {
                    etPassword.setError(getString(R.string.required_password));
                    etPassword.requestFocus();
                    return false;
                } else if (etPassword.length() < 8) {
                    etPassword.setError(getString(R.string.required_8_char_password));
                    etPassword.requestFocus();
                    return false;
                } else {

                    // The raw field text is stored untrimmed and sent to the presenter as typed.
                    emailId = etEmailId.getText().toString();
                    password = etPassword.getText().toString();
                    return true;
                }
            } else {
                etEmailId.setError(getString(R.string.required_valid_email));
                etEmailId.requestFocus();
                return false;
            }
        } else {
            etEmailId.setError(getString(R.string.required_email));
            etEmailId.requestFocus();
            return false;
        }
    }

    private void performGoogleLogin() {

        // The mask stays until the sign-in result arrives. onActivityResult hides it if the result
        // code is not RESULT_OK.
        showMaskLayout();

        getPresenter().signOutFromGoogle();

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);

        startActivityForResult(signInIntent, Constants.GOOGLE_SIGN_IN);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void showMaskLayout() {
        mask.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMaskLayout() {
        mask.setVisibility(View.GONE);
    }

    @Override
    public void switchToTargetActivity() {

        // The progress dialog and mask are cleared before leaving the screen, whatever target is
        // chosen below.
        hideLoadingDialog();

        hideMaskLayout();

        Intent intentone = getIntent();

        // A caller that required login gets RESULT_OK with the productId it passed. If there was
        // no productId, it gets the cart_item instead.
        if (intentone.hasExtra("login_required")) {
            Intent intent = new Intent();
            if (intentone.hasExtra("productId")) {
                intent.putExtra("productId", getIntent().getStringExtra("productId"));
            } else if (intentone.hasExtra("cart_item")) {
                intent.putExtra("cart_item", getIntent().getSerializableExtra("cart_item"));
            }
            setResult(RESULT_OK, intent);
        } else if (intentone.hasExtra("notify_order_id")) {
            Intent intent = new Intent(mActivity, HomeActivity.class);
            String orderId = getIntent().getStringExtra("notify_order_id");
            intent.putExtra("notification", true);
            intent.putExtra("notify_order_id", orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP brings an existing HomeActivity forward and removes the activities above
            // it, rather than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void logoutFacebook() {

        try {

            // Any exception from logOut is printed and ignored, so init still finishes its setup.
            LoginManager.getInstance().logOut();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSocialLoginFailed(final String fname, final String lname) {

        DialogUtils.showTwoCallBackAlertDialog(
                mActivity, getString(R.string.alert), getString(R.string.unable_to_fetch_email_address), R.drawable.ic_vector_exclamation,
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent1 = getIntent();
                        Intent intent = new Intent(mActivity, RegistrationActivity.class);
                        intent.putExtra("fname", fname);
                        intent.putExtra("lname", lname);
                        if (intent1.hasExtra("login_required")) {
                            intent.putExtra("login_required", true);
                            if (intent1.hasExtra("productId"))
                                intent.putExtra("productId", getIntent().getStringExtra("productId"));
                        }
                        // Registration is started here without a request code, so its outcome does
                        // not come back through the RC_REGISTRATION branch of onActivityResult.
                        startActivity(intent);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    }

                    @Override
                    public void onNegativeClick() {
                        hideMaskLayout();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Passing the result to PermissionManager lets it call the FullCallback built in
        // performLoginWithGoogle.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);

    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {

        // The client reconnects as soon as its connection is suspended.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The settings return is handled before the result code is checked. It re-reads the
        // permission and starts Google sign-in only if GET_ACCOUNTS is now granted.
        if (requestCode == Constants.RC_FROM_SETTING) {
            if (getPresenter().hasAccountPermission())
                performGoogleLogin();
        } else {

            showMaskLayout();

            // -1 is Activity.RESULT_OK. Any other code, such as a cancel, only removes the mask.
            // That includes Facebook results, which then never reach the callback manager.
            if (resultCode != -1) {
                hideMaskLayout();
            } else {

                switch (requestCode) {
                    case Constants.RC_REGISTRATION:
                        switchToTargetActivity();
                        break;
                    case Constants.GOOGLE_SIGN_IN:
                        // The sign-in result is passed to the presenter even if sign-in failed;
                        // the presenter decides what follows.
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                        getPresenter().requestForGoogleUserInfo(result);
                        break;
                    default:
                        mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {

        // The mask is hidden before stopping, so the form is uncovered when the user comes back.
        hideMaskLayout();

        super.onStop();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onBackPressed() {

        // On tablets with an overlaid fragment, back closes the fragment instead of asking to
        // exit.
        if (getPresenter().isTabDevice() && backtoLogin.getVisibility() == View.VISIBLE) {
            clickBackButton();
            return;
        }

        DialogUtils.showExitDialog(mActivity);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        // This goes ahead only while the SDK holds a current token. The token string is saved to
        // preferences, and the AccessToken is given to the presenter to fetch the user's data.
        if (AccessToken.getCurrentAccessToken() != null) {

            AccessToken accessToken = loginResult.getAccessToken();

            getPreference().setFbAccessToken(accessToken.getToken());

            getPresenter().requestLoginData(accessToken);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        // Facebook errors are only logged, and the mask set in onActivityResult stays as it is.
        showLog(e.toString());
    }

    @Override
    public void leaveLoginScreen(ModelLogin response, String email, boolean isSocialAccount) {

        hideMaskLayout();

        // On success the session data is copied into preferences and the presenter then loads the
        // saved addresses. An empty cart count is stored as "0", and remember-me follows the
        // checkbox.
        if (response.isStatus()) {

            getPreference().setLoggedIn(true);

            // Skipped is also set true on a real login, in step with clickSkip.
            getPreference().setSkipped(true);

            getPreference().setRememberMe(cbRememberMe.isChecked());

            getPreference().setSocialAccount(isSocialAccount);

            getPreference().setCartCount(response.getCartCount().isEmpty() ? "0" : response.getCartCount());

            getPreference().setCustomerId(response.getCustomerId());

            getPreference().setSessionId(response.getSessionId());

            getPreference().setSubscribed(response.isSubscribed());

            getPreference().setFirstName(response.getFirstName());

            getPreference().setLastName(response.getLastName());

            getPreference().setWelcomeText(response.getWelcomeText());

            getPreference().setEmailId(email);

            getPreference().setUserProfileInfo(response.getFirstName(), response.getLastName(), "");

            getPreference().setPassword(password);

            getPresenter().getAllAddress();

        } else {

            getPreference().setProfileImage("");

            // A failure message containing a link is shown as HTML after the loading dialog is
            // closed. Any other message goes to a plain image dialog.
            if (response.getMessage().contains("<a href")) {
                hideLoadingDialog();
                CustomAlertDialog.showHtmlContentDialog(mActivity, response.getMessage());
            } else
                DialogUtils.showImageDialog(mActivity, getString(R.string.authentication_failed), response.getMessage(), false);
        }
    }
}
