/*
 * Drives the contact form and the notification list through HomeActivity, checking outcomes both
 * on screen and in the store's record of requests. The contact test submits with the comment empty
 * first, so the field error and an empty message list prove validation runs before any request.
 * The notification tests rely on the store's counts: three notifications after login, four once an
 * order has been placed. tap opens the list and clicks the row at a given adapter position, which
 * the last tests use to reach an order, a product and a category.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.contactus.ContactUsFragment;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.notification.NotificationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The contact form and the notifications, opened from the drawer: the badge, the list, and what a
 * notification opens.
 */
public class InformationTest extends StoreTest {

    @Test
    public void theContactFormNeedsEveryFieldAndReachesTheStore() {
        HomeActivity home = logIn();
        Fragment contact = open(home, R.id.home_action_contact_us, ContactUsFragment.class);
        ((EditText) home.findViewById(R.id.contact_us_et_full_name)).setText("Asha Rao");
        ((EditText) home.findViewById(R.id.contact_us_et_email)).setText("asha@example.com");
        ((EditText) home.findViewById(R.id.contact_us_et_telephone)).setText("9876543210");
        home.findViewById(R.id.contact_us_btn_submit).performClick();
        // An empty comment must set an error on that field and stop the submission, so the store
        // records nothing.
        assertNotNull(((EditText) home.findViewById(R.id.contact_us_et_comment)).getError());
        assertTrue(store.getContactMessages().isEmpty());

        // idle() lets the first click's work settle before the comment is filled in and the form
        // is sent again.
        idle();
        ((EditText) home.findViewById(R.id.contact_us_et_comment)).setText("Is the mat latex free?");
        home.findViewById(R.id.contact_us_btn_submit).performClick();
        idleUntil("the store", () -> store.getContactMessages().size() == 1);
        // Each message is kept as a JSON object, and its comment field must hold exactly the text
        // typed.
        assertEquals("Is the mat latex free?", store.getContactMessages().get(0).get("comment").getAsString());
        // The thank-you dialog is checked only after the store has the message.
        assertEquals("Thanks for contacting us. We will answer soon.", dialogMessage());
    }

    @Test
    public void notificationsAreListedAndCleared() {
        HomeActivity home = logIn();
        // The unread indicator must appear on home after login, before the list is ever opened.
        idleUntil("the unread dot", () -> home.tvNotiCount.getVisibility() == View.VISIBLE);
        open(home, R.id.activity_home_btn_notification, NotificationFragment.class);
        RecyclerView list = home.findViewById(R.id.activity_notification_recycler_view);
        // The null check covers the time before an adapter is attached; three is the store's
        // notification count for a fresh login.
        idleUntil("the notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        home.findViewById(R.id.fragment_notification_btn_clear_all).performClick();
        // Clear all asks for confirmation, and the list empties only after OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the cleared list", () -> list.getAdapter().getItemCount() == 0);
        // Going back to the dashboard has home read the count again; with nothing left the badge
        // must be GONE, not just INVISIBLE.
        open(home, R.id.activity_home_button, DashboardFragment.class);
        idleUntil("no badge", () -> home.tvNotiCount.getVisibility() == View.GONE);
    }

    /** Taps the notification at the position, once the list shows it. */
    private static void tap(HomeActivity home, int position) {
        open(home, R.id.activity_home_btn_notification, NotificationFragment.class);
        RecyclerView list = home.findViewById(R.id.activity_notification_recycler_view);
        // Four rows are expected because each caller places an order first, adding one
        // notification to the three.
        idleUntil("the notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // A RecyclerView binds only rows near the screen, so the position is scrolled into view
        // and its view holder waited for before the click.
        list.scrollToPosition(position);
        idleUntil("the notification", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notification_content_layout).performClick();
        // idle() lets the click's navigation run before the caller inspects where it led.
        idle();
    }

    @Test
    public void aTappedNotificationOpensItsOrderProductOrCategory() {
        HomeActivity home = logIn();
        // The new order's id is what the notification at position 0 must open.
        String order = OrdersTest.placeOrder(home).getLastOrderId();
        tap(home, 0);
        idleUntil("the order", () -> shown(home) instanceof OrderDetailsFragment);
        // The order fragment gets the order id under entity_id in its arguments.
        assertEquals(order, shown(home).getArguments().getString("entity_id"));

        tap(home, 2);
        // Position 2 starts the product screen, passing the product id as notify_product_id.
        assertEquals("104", next(home, ProductDetailActivity.class).getIntent().getStringExtra("notify_product_id"));
        tap(home, 3);
        // Position 3 starts a fresh HomeActivity carrying categoryId; that one must show the
        // products fragment headed with the category's name.
        HomeActivity category = next(home, HomeActivity.class);
        assertEquals("8", category.getIntent().getStringExtra("categoryId"));
        idleUntil("the category", () -> shown(category) instanceof ProductsFragment);
        assertEquals("Fitness", ((TextView) category.findViewById(R.id.product_header_tv_category_name)).getText().toString());
    }

    @Test
    public void aSwipedNotificationIsDeleted() {
        HomeActivity home = logIn();
        open(home, R.id.activity_home_btn_notification, NotificationFragment.class);
        RecyclerView list = home.findViewById(R.id.activity_notification_recycler_view);
        idleUntil("the notifications", () -> list.getAdapter() != null && list.getChildCount() > 0);
        // The delete button in the swipe layout is clicked directly, without a swipe gesture.
        list.getChildAt(0).findViewById(R.id.notification_swipe_delete).performClick();
        // One of the three notifications goes, leaving two.
        idleUntil("the deleted notification", () -> list.getAdapter().getItemCount() == 2);
    }
}
