/*
 * Exercises a category's product list on the home screen. fitness() opens the Fitness category and
 * waits until the header counts five products with no dialog showing, so every test starts from
 * the same full list. Sorting is picked from a bottom sheet's radio buttons. Filtering runs a
 * FilterActivity built from the request the home screen recorded, and its result is handed back by
 * hand. row() scrolls through the positions to find a product by title, because off-screen rows
 * have no views. The best-seller test reaches its list from the dashboard and drives paging and a
 * pull-to-refresh.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.customviews.ViewMoreButton;
import com.welbevik.india.ui.filter.FilterActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.products.ProductsFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A category's products: sorted, filtered, added to the cart or the wishlist from the list, shown as
 * a grid; the dashboard's best sellers in full.
 */
public class CatalogueTest extends StoreTest {

    /** Opens the drawer's Fitness category, once its five products are listed. */
    private static HomeActivity fitness() {
        HomeActivity home = logIn();
        category(home, "Fitness");
        TextView count = home.findViewById(R.id.product_header_tv_product_count);
        // The header ends with "/5 Items)" once all five are counted, as in "(5/5 Items)". The
        // dialog check keeps a test from acting while the list is still loading.
        idleUntil("the product count", () -> count.getText().toString().endsWith("/5 Items)") && !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    private static String first(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.frg_product_list_recycler_view);
        // Reads the first child's title, which is the first product only while the list is
        // scrolled to the top.
        return ((TextView) list.getChildAt(0).findViewById(R.id.product_list_item_title)).getText().toString();
    }

    @Test
    public void theProductsAreSortedByTheChosenOrder() {
        HomeActivity home = fitness();
        home.findViewById(R.id.product_header_btn_sorting).performClick();
        // The sort options live in a dialog whose option layout holds the RadioGroup as its first
        // child. The option is found by its label, so the order of options does not matter.
        idleUntil("the sort options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_option_layout) != null);
        RadioGroup options = (RadioGroup) ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_option_layout)).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            if (option.getText().toString().equals("Price - High to Low")) option.performClick();
        }
        // Among the five Fitness products Yoga Mat is dearest, so it comes first once the list is
        // rebuilt in that order.
        idleUntil("the dearest first", () -> ((RecyclerView) home.findViewById(R.id.frg_product_list_recycler_view)).getChildCount() > 0 && first(home).equals("Yoga Mat"));
    }

    @Test
    public void aFilterListsOnlyTheProductsWithTheOptionUntilCleared() {
        HomeActivity home = fitness();
        home.findViewById(R.id.product_header_btn_filter).performClick();
        // Peeking leaves the recorded request in place, and FilterActivity is built from it so it
        // gets the extras the home screen sent.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        LinearLayout colors = filter.findViewById(R.id.bottom_sheet_filter_option_layout);
        // The colour options fill in after loading: two of them, the second being Blue.
        idleUntil("the colours", () -> colors.getChildCount() == 2);
        LinearLayout kinds = filter.findViewById(R.id.bottom_sheet_filter_type_layout);
        assertEquals("Color", ((TextView) kinds.getChildAt(0).findViewById(R.id.filter_tv_name)).getText().toString());
        CheckBox blue = colors.getChildAt(1).findViewById(R.id.filter_cb_option);
        assertEquals("Blue", blue.getText().toString());
        blue.performClick();
        filter.findViewById(R.id.applyFilter).performClick();
        // The filter's result intent is delivered against the same request, carrying the ticked
        // option back to the list.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        TextView count = home.findViewById(R.id.product_header_tv_product_count);
        // One product is blue, Training T-shirt, and the badge shows one filter applied.
        idleUntil("the blue products", () -> count.getText().toString().endsWith("/1 Items)"));
        assertEquals("Training T-shirt", first(home));
        assertEquals("1", ((TextView) home.findViewById(R.id.product_list_filter_count)).getText().toString());

        idle();
        home.findViewById(R.id.product_header_btn_filter).performClick();
        Intent again = shadowOf(home).peekNextStartedActivityForResult().intent;
        FilterActivity cleared = Robolectric.buildActivity(FilterActivity.class, again).setup().get();
        idleUntil("the colours again", () -> ((LinearLayout) cleared.findViewById(R.id.bottom_sheet_filter_option_layout)).getChildCount() == 2);
        // Clear unticks the options, and applying that empty choice restores all five products and
        // hides the filter badge.
        cleared.findViewById(R.id.clearFilter).performClick();
        idle();
        cleared.findViewById(R.id.applyFilter).performClick();
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, shadowOf(cleared).getResultIntent());
        idleUntil("all the products", () -> count.getText().toString().endsWith("/5 Items)"));
        assertEquals(View.GONE, home.findViewById(R.id.product_list_filter_count).getVisibility());
    }

    /** The list's row of the named product, scrolled to. */
    private static View row(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.frg_product_list_recycler_view);
        // Positions are walked in order, so the first product with that title wins. A name found
        // nowhere ends the test with an AssertionError once every row has been checked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            idleUntil("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (((TextView) row.findViewById(R.id.product_list_item_title)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void aListedProductGoesToTheCartAndInAndOutOfTheWishlist() {
        HomeActivity home = fitness();
        row(home, "Yoga Mat").findViewById(R.id.product_list_btn_add_to_cart).performClick();
        // Adding from the row raises the home screen's cart count to 1, read from its tvCartCount
        // field.
        idleUntil("the cart count", () -> home.tvCartCount.getText().toString().equals("1"));

        row(home, "Yoga Strap").findViewById(R.id.product_list_item_product_not_wish_listed).performClick();
        // The wish is checked in the store, by the customer's email and product id 110, rather
        // than in the view.
        idleUntil("the wish", () -> store.getWishlist("asha@example.com").contains("110"));
        // The second tap is held back at least one second of wall-clock time, so the store has
        // answered the first before the button is pressed again.
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the store's answer", () -> System.currentTimeMillis() > answered);
        row(home, "Yoga Strap").findViewById(R.id.product_list_item_product_not_wish_listed).performClick();
        // The same button now removes the wish, leaving the stored wishlist empty.
        idleUntil("the wish undone", () -> store.getWishlist("asha@example.com").isEmpty());
        idle();

        home.findViewById(R.id.product_header_view_toggle).performClick();
        // The toggle switches the list to a grid layout manager.
        assertTrue(((RecyclerView) home.findViewById(R.id.frg_product_list_recycler_view)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void theDashboardsBestSellersArePagedAndRefreshed() throws Exception {
        HomeActivity home = logIn();
        ViewMoreButton more = home.findViewById(R.id.frg_dashboard_btn_view_more_best_seller);
        // The button may not be in the layout yet, so the null check comes before its inner
        // button's visibility is read.
        idleUntil("the dashboard", () -> more != null && more.getButton().getVisibility() == View.VISIBLE);
        more.getButton().performClick();
        idleUntil("the best sellers", () -> shown(home) instanceof ProductsFragment);
        TextView count = home.findViewById(R.id.product_header_tv_product_count);
        // The first page holds 20 of 21 best sellers, which the header shows as (20/21 Items).
        idleUntil("the first page", () -> count.getText().toString().equals("(20/21 Items)"));
        assertEquals("Best Sellers", ((TextView) home.findViewById(R.id.product_header_tv_category_name)).getText().toString());

        RecyclerView list = home.findViewById(R.id.frg_product_list_recycler_view);
        // Scrolling far past the end reaches the last row, which makes the list load the next
        // page. The header then counts all 21.
        list.scrollBy(0, 100000);
        idleUntil("the next page", () -> count.getText().toString().equals("(21/21 Items)"));

        // As the list pulled down asks.
        SwipeRefreshLayout pulled = home.findViewById(R.id.frg_product_list_pull_to_refresh);
        // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
        // field is therefore read by reflection and onRefresh called, with refreshing set true
        // first as a pull would leave it. If that field is renamed, getDeclaredField throws
        // NoSuchFieldException, hence the throws clause.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pulled.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pulled)).onRefresh();
        // The refresh has ended when the spinner stops, and the adapter must hold all 21 products,
        // not just a first page of 20.
        idleUntil("the list again", () -> !pulled.isRefreshing() && list.getAdapter().getItemCount() == 21);
        assertEquals("(21/21 Items)", count.getText().toString());
    }
}
