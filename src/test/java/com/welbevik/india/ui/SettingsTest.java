/*
 * Drives the settings screen of a logged-in home through the helpers StoreTest provides, then
 * checks what the change leaves behind. Both tests start from logIn and open the settings fragment
 * by its home action. One then reads the saved preferences back, and the other reads the
 * notifications held by the shadow NotificationManager.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.fcm.MessageService;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.setting.SettingsFragment;
import com.welbevik.india.utility.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Settings: another store switches the app to it and its language; notifications switched off post
 * none.
 */
public class SettingsTest extends StoreTest {

    @Test
    public void anotherStoreSwitchesStoreAndLanguage() {
        HomeActivity home = logIn();
        open(home, R.id.home_action_settings, SettingsFragment.class);
        RadioGroup stores = home.findViewById(R.id.settings_rg_stores);
        // Two stores are listed, and the test checks the second one, at index 1; that store's id
        // is "2" and its language is hi_IN.
        assertEquals(2, stores.getChildCount());
        ((RadioButton) stores.getChildAt(1)).setChecked(true);

        // The preferences are read back only after next has reached the HomeActivity that the
        // switch leads to.
        next(home, HomeActivity.class);
        UserPreferences preferences = new UserPreferences(home);
        assertEquals("2", preferences.getStoreId());
        assertEquals("hi_IN", preferences.getAppLanguage());
    }

    @Test
    public void switchedOffNotificationsPostNone() {
        HomeActivity home = logIn();
        open(home, R.id.home_action_settings, SettingsFragment.class);
        ((SwitchCompat) home.findViewById(R.id.settings_switch_notification)).setChecked(false);

        // The service is built directly and handed an offer message, as a push would be. With the
        // switch off, nothing may be posted.
        Robolectric.setupService(MessageService.class).onMessageReceived(new RemoteMessage.Builder("app").addData("message",
                "{\"type\":\"offer\",\"title\":\"Weekend offer\",\"message\":\"10% off\",\"url\":\"https://welbevik.example/offers/welcome\"}").build());
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
