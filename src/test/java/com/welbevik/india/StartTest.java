package com.welbevik.india;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends StoreTest {

    @Test
    public void firstLaunchGoesThroughTheNoticeToHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.permission_ok).performClick();
        idleUntil("home", () -> shadowOf(splash.get()).getNextStartedActivity() != null);
    }
}
