/*
 * Opens the FAQ and About Us screens from home and checks what their web views were given: a
 * bundled asset URL for the FAQ, and the store's HTML for About Us.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.webkit.WebView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.aboutus.AboutUsFragment;
import com.welbevik.india.ui.faqs.FaqsFragment;
import com.welbevik.india.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The information pages: the store's own about-us page, and the app's FAQ for a store without one.
 */
public class PagesTest extends StoreTest {

    @Test
    public void theFaqFallsBackToTheAppsPage() throws Exception {
        HomeActivity home = logIn();
        open(home, R.id.home_action_faqs, FaqsFragment.class);
        WebView page = shown(home).getView().findViewById(R.id.faqs_webview);
        assertEquals("file:///android_asset/faqs.html", shadowOf(page).getLastLoadedUrl());
        // The page and its font are opened directly, so the test fails if either is missing from
        // the assets, which the loaded URL alone would not show.
        RuntimeEnvironment.getApplication().getAssets().open("faqs.html").close();
        Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/OpenSansBold.ttf");
    }

    @Test
    public void aboutUsShowsTheStoresOwnPage() {
        HomeActivity home = logIn();
        open(home, R.id.home_action_about_us, AboutUsFragment.class);
        WebView page = shown(home).getView().findViewById(R.id.about_us_webview);
        // The HTML comes from the store, so the test waits for a loadDataWithBaseURL call before
        // comparing the exact data.
        idleUntil("the store's page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h2>About Welbevik</h2><p>Wellness products from Pune since 2019.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
