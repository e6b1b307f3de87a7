/*
 * Checks the profile screen, which each test reaches by logging in and opening UserProfileFragment
 * through the user name on home. The edit and password icons each work as a toggle: the first
 * click opens the fields, and a second click saves them, with idles in between so typed text
 * reaches the views. Results are read back from the store, from UserPreferences, from files in the
 * app's storage, and from the next activity started.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.userprofile.UserProfileFragment;
import com.welbevik.india.utility.UserPreferences;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile: an edited name is saved in the store, a changed email or password is the one to log
 * in with, and a photo picked from the gallery is kept as the profile picture.
 */
public class ProfileTest extends StoreTest {

    /**
     * Every test starts from a logged-in home screen showing the profile; the idle lets the
     * fragment load its fields first.
     */
    private static HomeActivity profile() {
        HomeActivity home = logIn();
        open(home, R.id.activity_home_tv_username, UserProfileFragment.class);
        idle();
        return home;
    }

    @Test
    public void anEditedNameIsSaved() {
        HomeActivity home = profile();
        home.findViewById(R.id.profile_edit_iv).performClick();
        ((EditText) home.findViewById(R.id.frg_profile_et_lname)).setText("Rao-Patil");
        idle();
        home.findViewById(R.id.profile_edit_iv).performClick();
        // Saving finishes asynchronously, so the preferences are polled until they change before
        // the store is checked.
        idleUntil("the saved profile", () -> "Rao-Patil".equals(new UserPreferences(home).getLastName()));
        assertEquals("Rao-Patil", store.getCustomerLastName("asha@example.com"));
    }

    @Test
    public void aChangedEmailLogsOutToLogInWithIt() {
        HomeActivity home = profile();
        home.findViewById(R.id.profile_edit_iv).performClick();
        ((EditText) home.findViewById(R.id.frg_profile_et_email)).setText("asha.rao@example.com");
        idle();
        home.findViewById(R.id.profile_edit_iv).performClick();
        // A changed email is not saved quietly: a dialog asks the user to log in again.
        assertEquals("Your email has changed. Please log in again.", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnSingleOkay).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // Confirming the dialog logs the user out and opens the login screen.
        assertEquals(false, new UserPreferences(login).isLoggedIn());
        // The store now finds the customer under the new email, and the last name is unchanged.
        assertEquals("Rao", store.getCustomerLastName("asha.rao@example.com"));
    }

    @Test
    public void aChangedPasswordLogsInAgain() {
        HomeActivity home = profile();
        home.findViewById(R.id.profile_change_pwd_iv).performClick();
        ((EditText) home.findViewById(R.id.frg_profile_old_pwd)).setText("Secret#123");
        ((EditText) home.findViewById(R.id.frg_profile_new_pwd)).setText("Fresh#1");
        ((EditText) home.findViewById(R.id.frg_profile_confirm_pwd)).setText("Fresh#1");
        idle();
        home.findViewById(R.id.profile_change_pwd_iv).performClick();
        // A new password of seven characters is refused, and a dialog states the minimum length.
        assertEquals("The password needs at least 8 characters.", dialogMessage());

        ((EditText) home.findViewById(R.id.frg_profile_new_pwd)).setText("Fresh#2026");
        ((EditText) home.findViewById(R.id.frg_profile_confirm_pwd)).setText("Fresh#2026");
        idle();
        home.findViewById(R.id.profile_change_pwd_iv).performClick();
        // A valid change ends at the login screen. Reaching home by logging in with the new
        // password shows that the store kept it.
        LoginActivity login = next(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_et_email_id)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.activity_login_et_password)).setText("Fresh#2026");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        next(login, HomeActivity.class);
    }

    @Test
    public void aPhotoFromTheGalleryIsKeptAsTheProfilePicture() throws Exception {
        HomeActivity home = profile();
        home.findViewById(R.id.profile_edit_iv).performClick();
        idle();
        shadowOf(home).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.btn_edit_profile_pic).performClick();
        Intent gallery = photoChooser(home, R.id.rb_gallery, Intent.ACTION_GET_CONTENT);
        // A real 64 by 64 JPEG is written to a temporary file, so the code that decodes the picked
        // image gets a readable image.
        File photo = File.createTempFile("asha", ".jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Answers the gallery request the way the system would, with the file's URI as the content
        // picked.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        // Saving the profile writes the compressed copy that is checked below.
        home.findViewById(R.id.profile_edit_iv).performClick();
        idle();
        assertTrue(new File(home.getFilesDir(), "profile_compressed.jpg").length() > 0);
        // A drawable not made from a resource reports -1, so the header shows the picked photo and
        // not a bundled icon.
        assertEquals(-1, shadowOf(((ImageView) home.findViewById(R.id.activity_home_iv_profile)).getDrawable()).getCreatedFromResId());
        // The profile, opened again, shows it.
        open(home, R.id.activity_home_button, DashboardFragment.class);
        open(home, R.id.activity_home_tv_username, UserProfileFragment.class);
        ImageView shown = home.findViewById(R.id.iv_profile_pic_);
        idleUntil("the photo", () -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == -1);

        // Logged out, the photo is not shown to whoever uses the app next.
        home.findViewById(R.id.activity_home_tv_logout).performClick();
        idleUntil("the logout", () -> !new UserPreferences(home).isLoggedIn());
        // A new home screen after logout shows the default profile icon again.
        HomeActivity after = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(R.drawable.ic_vector_user_profile,
                shadowOf(((ImageView) after.findViewById(R.id.activity_home_iv_profile)).getDrawable()).getCreatedFromResId());
    }
}
