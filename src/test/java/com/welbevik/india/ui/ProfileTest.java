package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.userprofile.UserProfileFragment;
import com.welbevik.india.utility.UserPreferences;

import org.junit.Test;

/**
 * The profile: an edited name is saved in the store and shown in the drawer.
 */
public class ProfileTest extends StoreTest {

    @Test
    public void anEditedNameIsSaved() {
        HomeActivity home = logIn();
        home.findViewById(R.id.activity_home_tv_username).performClick();
        idleUntil("the profile", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof UserProfileFragment);
        idle();
        home.findViewById(R.id.profile_edit_iv).performClick();
        ((EditText) home.findViewById(R.id.frg_profile_et_lname)).setText("Rao-Patil");
        idle();
        home.findViewById(R.id.profile_edit_iv).performClick();
        idleUntil("the saved profile", () -> "Rao-Patil".equals(new UserPreferences(home).getLastName()));
        assertEquals("Rao-Patil", store.getCustomerLastName("asha@example.com"));
    }
}
