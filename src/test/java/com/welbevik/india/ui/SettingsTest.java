package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.setting.SettingsFragment;
import com.welbevik.india.utility.UserPreferences;

import org.junit.Test;

/**
 * Settings: another store switches the app to it and its language.
 */
public class SettingsTest extends StoreTest {

    @Test
    public void anotherStoreSwitchesStoreAndLanguage() {
        HomeActivity home = logIn();
        home.findViewById(R.id.home_action_settings).performClick();
        idleUntil("the settings", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        RadioGroup stores = home.findViewById(R.id.settings_rg_stores);
        assertEquals(2, stores.getChildCount());
        ((RadioButton) stores.getChildAt(1)).setChecked(true);

        next(home, HomeActivity.class);
        UserPreferences preferences = new UserPreferences(home);
        assertEquals("2", preferences.getStoreId());
        assertEquals("hi_IN", preferences.getAppLanguage());
    }
}
