package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.webkit.WebView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.faqs.FaqsFragment;
import com.welbevik.india.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The information pages: a store without its own FAQ page shows the app's.
 */
public class PagesTest extends StoreTest {

    @Test
    public void theFaqFallsBackToTheAppsPage() throws Exception {
        HomeActivity home = logIn();
        home.findViewById(R.id.home_action_faqs).performClick();
        idleUntil("the FAQ", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FaqsFragment);
        WebView page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.faqs_webview);
        assertEquals("file:///android_asset/faqs.html", shadowOf(page).getLastLoadedUrl());
        RuntimeEnvironment.getApplication().getAssets().open("faqs.html").close();
        Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/OpenSansBold.ttf");
    }
}
