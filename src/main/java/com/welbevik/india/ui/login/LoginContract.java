/*
 * Declares the contract between the login screen and its presenter. LoginView lists the screen
 * actions the presenter can trigger, such as showing the mask or leaving the screen.
 * LoginPresenter lists the login, sign-out, address and device operations the screen calls into.
 */
package com.welbevik.india.ui.login;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.pojo.ModelMyAddress;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface LoginContract {

  interface LoginView extends BaseView {

    void hideMaskLayout();

    /**
     * Called with isSocialLogin true from the Google and Facebook paths, and false from email and
     * password login.
     */
    void leaveLoginScreen(ModelLogin login, String email, boolean isSocialLogin);

    void logoutFacebook();

    void showMaskLayout();

    /**
     * Receives whatever names were read from Facebook, which may be the "N/A" placeholder.
     */
    void onSocialLoginFailed(String firstName, String lastName);

    void switchToTargetActivity();
  }

  interface LoginPresenter extends BaseContract<LoginView> {

    void signOutFromGoogle();

    void performLogin(String emailId, String password);

    boolean hasAccountPermission();

    void getAllAddress();

    void registerDevice();

    void requestForGoogleUserInfo(GoogleSignInResult data);

    void performSocialLogin(String email, String firstName, String lastName, String profileImageUrl);

    void requestLoginData(AccessToken accessToken);

    /**
     * Returns the address at position as a JSON string, or an empty string if building it fails.
     */
    String getBillingDetails(int position, ModelMyAddress modelMyAddress);
  }
}
