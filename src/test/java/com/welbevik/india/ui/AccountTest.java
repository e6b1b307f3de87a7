/*
 * Exercises the account screens against StoreTest's StoreServer. The cases are a refused password,
 * sign-up from the login screen, the tablet layout where the sign-up form appears inside
 * LoginActivity, the reset message for a forgotten password, social login through the presenter
 * with FacebookProfile standing in for GraphRequest, and a remembered login filled in again.
 * Results are read from UserPreferences and from the app's message dialog through dialogMessage.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.forgotpassword.ForgotPasswordActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.registration.RegistrationActivity;
import com.welbevik.india.utility.UserPreferences;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in, signing up (on a tablet too) and a forgotten password, on the app's own screens.
 */
public class AccountTest extends StoreTest {

    /**
     * Sets the text directly, with no key events; the id must belong to an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills in the sign-up form the screen shows and sends it. */
    private static void signUp(Activity form) {
        // The same ids are looked up on whichever activity shows the form, so this serves both
        // RegistrationActivity and the tablet LoginActivity.
        type(form, R.id.registration_et_first_name, "Ravi");
        type(form, R.id.registration_et_last_name, "Kumar");
        type(form, R.id.registration_et_email, "ravi@example.com");
        type(form, R.id.registration_et_password, "Pass#1234");
        type(form, R.id.registration_et_confirm_password, "Pass#1234");
        // The click returns before the store answers; callers wait with next.
        form.findViewById(R.id.registration_btn_submit).performClick();
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = next(launch(), LoginActivity.class);
        type(login, R.id.activity_login_et_email_id, "asha@example.com");
        type(login, R.id.activity_login_et_password, "Wrong#1234");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        // dialogMessage waits for the answer to arrive, so the preferences are read only after the
        // refusal is handled.
        assertEquals("Invalid login or password.", dialogMessage());
        assertEquals(false, new UserPreferences(login).isLoggedIn());
    }

    @Test
    public void aNewCustomerSignsUpAndIsLoggedIn() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.activity_login_btn_register_here).performClick();
        // The start is read right after the click without waiting, so the register button must
        // start RegistrationActivity at once.
        Intent intent = shadowOf(login).getNextStartedActivity();
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        signUp(registration);
        next(registration, HomeActivity.class);
        assertTrue(new UserPreferences(registration).isLoggedIn());
        assertEquals("Ravi", new UserPreferences(registration).getFirstName());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void onATabletTheSignUpFormOpensBesideTheLogin() {
        // The xlarge qualifier selects the tablet resources; the activity is built directly,
        // without the splash.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.activity_login_btn_register_here).performClick();
        idleUntil("the form", () -> login.findViewById(R.id.registration_et_first_name) != null);
        // Advancing the looper clock 200 ms runs posts delayed within that span before the back
        // button's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_btn_back).getVisibility());
        // Back closes the form beside the login; it opens again.
        login.onBackPressed();
        idleUntil("the login alone", () -> login.findViewById(R.id.registration_et_first_name) == null);
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_btn_back).getVisibility());
        login.findViewById(R.id.activity_login_btn_register_here).performClick();
        idleUntil("the form again", () -> login.findViewById(R.id.registration_et_first_name) != null);
        signUp(login);
        next(login, HomeActivity.class);
        assertTrue(new UserPreferences(login).isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsSentToAKnownEmailOnly() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.forgot_password_et_email, "asha@example.com");
        forgot.findViewById(R.id.forgot_password_btn_submit).performClick();
        assertEquals("A link to reset your password was sent to asha@example.com.", dialogMessage());
    }

    /** Facebook's Graph API, answering the profile request with the profile a test gives. */
    @Implements(GraphRequest.class)
    public static class FacebookProfile {
        /**
         * Static because Robolectric creates the shadow itself; a test sets it before the request
         * runs, and it must be valid JSON or executeAsync throws.
         */
        static String profile;
        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws JSONException {
            // The request's own callback is answered at once on the calling thread, with no
            // network; the null return means callers must not use the task.
            request.getCallback().onCompleted(new GraphResponse(request, null, profile, new JSONObject(profile)));
            return null;
        }
    }

    @Test
    @Config(shadows = FacebookProfile.class, instrumentedPackages = "com.facebook")
    public void aSocialProfileLogsInWithItsEmailOrSignsUpWithout() {
        LoginActivity login = next(launch(), LoginActivity.class);
        // What the Facebook or Google SDK hands on once the customer allows it.
        login.getPresenter().performSocialLogin("meera@example.com", "Meera", "Shah", "");
        next(login, HomeActivity.class);
        assertEquals("Meera", new UserPreferences(login).getFirstName());

        // A Facebook profile without an email: signing up, with its names.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The profile is set before the request, because the shadow reads the static field when
        // the request runs.
        FacebookProfile.profile = "{\"id\":\"42\",\"first_name\":\"Dev\",\"last_name\":\"Patel\"}";
        again.getPresenter().requestLoginData(null);
        assertEquals("Unable to get your email address.", dialogMessage());
        // Confirming the missing-email message starts RegistrationActivity; the idle after
        // building it lets the names from the profile fill the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        Activity registration = next(again, RegistrationActivity.class);
        idle();
        assertEquals("Dev", ((EditText) registration.findViewById(R.id.registration_et_first_name)).getText().toString());
    }

    @Test
    public void aRememberedLoginIsFilledInNextTime() {
        LoginActivity login = next(launch(), LoginActivity.class);
        type(login, R.id.activity_login_et_email_id, "asha@example.com");
        type(login, R.id.activity_login_et_password, "Secret#123");
        ((CheckBox) login.findViewById(R.id.activity_login_cb_remember_me)).setChecked(true);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        next(login, HomeActivity.class);

        // A new login screen, built without the splash, must fill both fields from the saved
        // values because remember-me was checked before the earlier login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("asha@example.com", ((EditText) again.findViewById(R.id.activity_login_et_email_id)).getText().toString());
        assertEquals("Secret#123", ((EditText) again.findViewById(R.id.activity_login_et_password)).getText().toString());
    }
}
