/*
 * Checks the app's start paths against the StoreServer that StoreTest runs for each test. The
 * paths are a first launch through the permission notice and the login skip, a launch with a saved
 * login whose dashboard shows the store's banners, best sellers and prices, drawer categories and
 * entries with the back stack each leaves, and logout. shownScreen and backThrough read the
 * fragment on top of fragment_container to check the order in which back presses reveal screens.
 */
package com.welbevik.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.orderlist.OrderListFragment;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.splash.SplashActivity;
import com.welbevik.india.ui.wishlist.WishListFragment;
import com.welbevik.india.utility.UserPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends StoreTest {

    @Test
    public void firstLaunchGoesThroughTheNoticeAndLoginToHome() {
        // The permission is granted before setup; the first-run notice is still expected to show,
        // which the next line checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.firstPermissionDialog).getVisibility());
        splash.findViewById(R.id.permission_ok).performClick();
        LoginActivity login = next(splash, LoginActivity.class);
        login.findViewById(R.id.activity_login_btn_skip).performClick();
        HomeActivity home = next(login, HomeActivity.class);
        // A new UserPreferences on the home activity reads back the skip flag that the skip button
        // stored.
        assertTrue(shown(home) instanceof DashboardFragment);
        assertTrue(new UserPreferences(home).isSkipped());
    }

    @Test
    public void aLoggedInLaunchShowsTheStoresDashboard() {
        logIn();
        // logIn has already saved a login, so this second launch goes from splash straight to
        // HomeActivity; next fails if anything else is started.
        HomeActivity home = next(launch(), HomeActivity.class);
        ViewPager banners = home.findViewById(R.id.frg_dashboard_view_pager);
        // The pager's adapter appears only once the store's answer has been handled, so the count
        // is read after waiting for it.
        idleUntil("the banners", () -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        RecyclerView bestSellers = home.findViewById(R.id.rvBestSellerList);
        // Position 0 is the first tile, already laid out after the wait above; findViewByPosition
        // would return null for a tile that is not laid out.
        assertEquals("Aloe Vera Gel", ((TextView) bestSellers.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.dashboard_fragment_grid_item_name)).getText().toString());
        // The greeting puts a line break between "Hello," and the first name.
        assertEquals("Hello, \nAsha", ((TextView) home.findViewById(R.id.activity_home_tv_username)).getText().toString());
        // A group is listed at its lowest item's price.
        RecyclerView newArrivals = home.findViewById(R.id.rvNewArrivalList);
        View group = null;
        // The loop has no bound of its own: it scrolls one tile at a time until the name matches,
        // and if the name is absent, findViewByPosition eventually returns null and the test ends
        // with an exception.
        for (int i = 0; group == null; i++) {
            newArrivals.scrollToPosition(i);
            idle();
            View tile = newArrivals.getLayoutManager().findViewByPosition(i);
            if (((TextView) tile.findViewById(R.id.dashboard_fragment_grid_item_name)).getText().toString().equals("Yoga Starter Set")) group = tile;
        }
        // The expected text is the group's lowest item price, with the rupee sign and two
        // decimals.
        assertEquals("₹249.00", ((TextView) group.findViewById(R.id.dashboard_fragment_grid_item_final_price)).getText().toString());

        // The banners turn by themselves; the category banner opens its category.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten seconds of looper time the two-banner pager has moved from item 0 to item 1.
        assertEquals(1, banners.getCurrentItem());
        // Child 0 is the first page view the pager holds, which need not be the current item;
        // clicking its image opens the category set on that banner.
        banners.getChildAt(0).findViewById(R.id.dashboard_view_pager_image).performClick();
        idleUntil("the banner's category", () -> shown(home) instanceof ProductsFragment);
        assertEquals("Monsoon Wellness Sale", ((TextView) home.findViewById(R.id.product_header_tv_category_name)).getText().toString());
    }

    /** The category a shown product list names, else the shown screen's class. */
    private static String shownScreen(HomeActivity home) {
        // Product lists are told apart by the category in their header, so two lists of different
        // categories count as different screens.
        Fragment shown = shown(home);
        return shown instanceof ProductsFragment ? ((TextView) shown.getView().findViewById(R.id.product_header_tv_category_name)).getText().toString()
                : shown.getClass().getSimpleName();
    }

    /** Presses back once for each screen named, each shown on top in turn, then meets the exit question. */
    private static void backThrough(HomeActivity home, String... screens) {
        ViewGroup container = home.findViewById(R.id.fragment_container);
        for (String screen : screens) {
            home.onBackPressed();
            // Idling lets the fragment pop finish before the shown screen is read.
            idle();
            assertEquals(screen, shownScreen(home));
            // The shown fragment's view must also be the topmost child of the container, so a
            // popped screen cannot stay drawn above it.
            assertSame(shown(home).getView(), container.getChildAt(container.getChildCount() - 1));
        }
        // One back press past the last named screen must bring up the exit question; the dialog is
        // dismissed so it does not answer a later dialogMessage.
        home.onBackPressed();
        assertEquals(home.getString(R.string.dialog_content_exit), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theDrawersCategoryOpensItsProducts() {
        HomeActivity home = logIn();
        category(home, "Fitness");
        TextView count = home.findViewById(R.id.product_header_tv_product_count);
        // The wait is on the count text ending with the total of five, not just on the header
        // being shown.
        idleUntil("the product count", () -> count.getText().toString().endsWith("/5 Items)"));

        // Home, then another category: that one is listed, over the dashboard alone.
        open(home, R.id.activity_home_button, DashboardFragment.class);
        category(home, "Personal Care");
        idleUntil("its product count", () -> ((TextView) home.findViewById(R.id.product_header_tv_product_count)).getText().toString().endsWith("/3 Items)"));
        backThrough(home, "DashboardFragment");

        // A screen opened again from the drawer closes those opened since its earlier copy, and
        // takes its place.
        category(home, "Wellness");
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        category(home, "Fitness");
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        // Traced: the dashboard, then Wellness, then the wishlist; opening Fitness replaces
        // Wellness and closes the wishlist above it, then the wishlist opens again, so the stack
        // is dashboard, Fitness, wishlist and back shows Fitness, then the dashboard.
        backThrough(home, "Fitness", "DashboardFragment");

        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        open(home, R.id.activity_home_btn_my_orders, OrderListFragment.class);
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        open(home, R.id.activity_home_button, DashboardFragment.class);
        // The wishlist opened again closes orders, and Home opened again closes the wishlist,
        // leaving the dashboard alone, so the first back press meets the exit question.
        backThrough(home);
    }

    @Test
    public void aDrawerEntryOpensItsScreenAndLogoutLogsOut() {
        HomeActivity home = logIn();
        home.findViewById(R.id.activity_home_btn_my_orders).performClick();
        idleUntil("the orders", () -> shown(home) instanceof OrderListFragment);

        home.findViewById(R.id.activity_home_tv_logout).performClick();
        // Logout starts HomeActivity again rather than the login screen, and the new home shows
        // login_text where the name was.
        HomeActivity after = next(home, HomeActivity.class);
        UserPreferences preferences = new UserPreferences(after);
        assertFalse(preferences.isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_text),
                ((TextView) after.findViewById(R.id.activity_home_tv_username)).getText().toString());
    }
}
