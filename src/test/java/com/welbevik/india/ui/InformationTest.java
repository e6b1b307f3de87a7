package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.contactus.ContactUsFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.notification.NotificationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contact form and the notifications, opened from the drawer.
 */
public class InformationTest extends StoreTest {

    private static Fragment open(HomeActivity home, int entry, Class<? extends Fragment> type) {
        home.findViewById(entry).performClick();
        idleUntil(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theContactFormNeedsEveryFieldAndReachesTheStore() {
        HomeActivity home = logIn();
        Fragment contact = open(home, R.id.home_action_contact_us, ContactUsFragment.class);
        ((EditText) home.findViewById(R.id.contact_us_et_full_name)).setText("Asha Rao");
        ((EditText) home.findViewById(R.id.contact_us_et_email)).setText("asha@example.com");
        ((EditText) home.findViewById(R.id.contact_us_et_telephone)).setText("9876543210");
        home.findViewById(R.id.contact_us_btn_submit).performClick();
        assertNotNull(((EditText) home.findViewById(R.id.contact_us_et_comment)).getError());
        assertTrue(store.getContactMessages().isEmpty());

        idle();
        ((EditText) home.findViewById(R.id.contact_us_et_comment)).setText("Is the mat latex free?");
        home.findViewById(R.id.contact_us_btn_submit).performClick();
        idleUntil("the store", () -> store.getContactMessages().size() == 1);
        assertEquals("Is the mat latex free?", store.getContactMessages().get(0).get("comment").getAsString());
        assertEquals("Thanks for contacting us. We will answer soon.", dialogMessage());
    }

    @Test
    public void notificationsAreListedAndCleared() {
        HomeActivity home = logIn();
        open(home, R.id.activity_home_btn_notification, NotificationFragment.class);
        RecyclerView list = home.findViewById(R.id.activity_notification_recycler_view);
        idleUntil("the notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        home.findViewById(R.id.fragment_notification_btn_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the cleared list", () -> list.getAdapter().getItemCount() == 0);
    }
}
