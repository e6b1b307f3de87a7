/*
 * Tests what MessageService does with Firebase messages. Each data message carries a JSON string
 * under the key "message", and its type decides what the tapped notification opens. push hands a
 * message to the service, reads the first notification posted, and builds DummyActivity from the
 * intent saved in that notification; DummyActivity then starts home, which shows an offer, the
 * notification list or an order. The other tests check that an earlier notification keeps its own
 * product after a later one arrives, and that a new token registers the device with the store.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.fcm.MessageService;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.ui.dummy.DummyActivity;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.notification.NotificationFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.ui.offer.OfferFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pushes: the device registered with its token, and the notification a message posts opens what it
 * points to.
 */
public class PushTest extends StoreTest {

    /** Hands the service a data message, taps the notification it shows, and gives the home screen opened. */
    private static HomeActivity push(String message, String title) {
        // setupService runs the service's creation, so it receives the message as a started
        // service would.
        MessageService service = Robolectric.setupService(MessageService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message", message).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification posted in this test, the one this message made.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // The pending intent is not sent. Its saved intent is used directly to build the activity
        // it targets.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, tapped).setup().get();
        // The tap lands on DummyActivity, which starts home; the home screen returned is the one
        // it started.
        return next(dummy, HomeActivity.class);
    }

    @Test
    public void anOfferPushOpensTheOffer() {
        HomeActivity home = push("{\"type\":\"offer\",\"title\":\"Weekend offer\",\"message\":\"10% off\",\"url\":\"https://welbevik.example/offers/welcome\"}", "Weekend offer");
        // The offer type opens OfferFragment, here without logging in.
        idleUntil("the offer", () -> shown(home) instanceof OfferFragment);
        // Under it the dashboard, then the exit question.
        home.onBackPressed();
        idleUntil("the dashboard", () -> shown(home) instanceof DashboardFragment);
        home.onBackPressed();
        assertEquals(home.getString(R.string.dialog_content_exit), dialogMessage());
    }

    @Test
    public void aPushOfNoTargetOpensTheNotificationsWithoutTheUnreadDot() {
        // This path runs logged in.
        logIn();
        HomeActivity home = push("{\"type\":\"news\",\"title\":\"New teas\",\"message\":\"Green and masala\"}", "New teas");
        // A type with no target, here news, opens NotificationFragment.
        idleUntil("the notifications", () -> shown(home) instanceof NotificationFragment);
        // The dashboard under the list answers after it.
        idleUntil("the dashboard", () -> home.findViewById(R.id.rvNewArrivalList) != null
                && ((RecyclerView) home.findViewById(R.id.rvNewArrivalList)).getChildCount() > 0);
        // The unread dot on home stays hidden while the list is shown over the dashboard.
        assertEquals(View.GONE, home.tvNotiCount.getVisibility());
        // Cleared, the list's Home shows the dashboard under it, still without the dot.
        home.findViewById(R.id.fragment_notification_btn_clear_all).performClick();
        // Confirms the clear all dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        // With the list empty, the fragment shows a not found view whose button leads back home.
        View homeButton = shown(home).getView().findViewById(R.id.not_found_btn);
        idleUntil("the cleared list", homeButton::isShown);
        homeButton.performClick();
        idleUntil("the dashboard", () -> shown(home) instanceof DashboardFragment);
        // Back on the dashboard, the dot is still hidden after clearing.
        assertEquals(View.GONE, home.tvNotiCount.getVisibility());
    }

    @Test
    public void anOrderPushOpensTheOrder() {
        // An order is placed first so that the push can name a real order id.
        String order = OrdersTest.placeOrder(logIn()).getLastOrderId();
        HomeActivity home = push("{\"type\":\"order_status\",\"title\":\"Order shipped\",\"message\":\"On its way\",\"entity_id\":\"" + order + "\"}", "Order shipped");
        // The id from entity_id reaches home as the notify_order_id extra.
        assertEquals(order, home.getIntent().getStringExtra("notify_order_id"));
        idleUntil("the order", () -> shown(home) instanceof OrderDetailsFragment);
    }

    @Test
    public void anOlderProductPushStillOpensItsOwnProduct() {
        MessageService service = Robolectric.setupService(MessageService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message", "{\"type\":\"product\",\"title\":\"Chai is back\",\"message\":\"Masala Chai\",\"product_id\":\"119\"}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification chai = shadowOf(manager).getAllNotifications().get(0);
        // A minute of looper time passes, so the two product notifications are posted at different
        // times.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("message", "{\"type\":\"product\",\"title\":\"New\",\"message\":\"Aloe Vera Gel\",\"product_id\":\"105\"}").build());
        // The first notification, read after the second arrives, must still carry product 119; its
        // intent is not replaced by the later message's.
        Intent tapped = shadowOf(chai.contentIntent).getSavedIntent();
        assertEquals("119", ((ModelNotification) tapped.getSerializableExtra("notification")).getProductId());
    }

    @Test
    public void aNewTokenRegistersTheDeviceForPushes() {
        // The device's id, which a device also gives when it is read from the system settings.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The app is launched before the token arrives.
        launch();
        // A new token makes the service register the device.
        Robolectric.setupService(MessageService.class).onNewToken("token-1");
        idleUntil("the registration", () -> new UserPreferences(RuntimeEnvironment.getApplication()).isDeviceRegistered());
        // The store records the device under the id set in the settings above.
        assertEquals("9774d56d682e549c", store.getRegisteredDevices().get(0));
    }
}
