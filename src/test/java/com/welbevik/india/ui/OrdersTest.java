/*
 * Places real orders through the app's own VolleyRestCall, then opens them the way a notification
 * would and drives the order screens. placeOrder chains the checkout requests one at a time,
 * waiting for each answer before sending the next, and parses the last answer as the order
 * confirmation. Tests that need a delivered order call store.completeOrders() after placing it and
 * before opening the details, so the screens load the finished status. The return tests share
 * returnForm, which picks the product and a reason, and submitReturn, which agrees to the policy
 * and waits for the confirmation toast.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders: cancelled while waiting, ordered again, tracked, paged; what was delivered reviewed,
 * returned or downloaded.
 */
public class OrdersTest extends StoreTest {

    /** Places an order of the mat for the logged in customer, as the checkout does. */
    static ModelOrderSuccess placeOrder(HomeActivity home) {
        // Product 109 is the simple product the tests expect to see named Yoga Mat; it needs no
        // download links.
        return placeOrder(home, "109", "simple", null);
    }

    /** Places an order of one of the product for the logged in customer, as the checkout does. */
    static ModelOrderSuccess placeOrder(HomeActivity home, String productId, String type, String links) {
        VolleyRestCall call = new VolleyRestCall(home);
        // The one-element array lets the anonymous callback store the answer, since a lambda can
        // capture only effectively final locals. null means still waiting, and an empty string
        // means the request failed.
        String[] answer = new String[1];
        // step sends one request and waits for its answer, so the five calls below always run in
        // checkout order, each after the previous one has reached the store.
        BiConsumer<String, BiConsumer<VolleyRestCall, VolleyCallback>> step = (what, request) -> {
            // Cleared first, so the wait cannot be met by the previous step's answer.
            answer[0] = null;
            request.accept(call, new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    answer[0] = result;
                }

                @Override
                public void onFailure(VolleyError error) {
                    // An empty string rather than null ends the wait on failure too, so it does
                    // not hang for the whole timeout.
                    answer[0] = "";
                }
            });
            idleUntil(what, () -> answer[0] != null);
        };
        // Quantity is 1, and links is passed through: null for the simple product, a JSON object
        // for a downloadable one.
        step.accept("the cart", (c, cb) -> c.addToShoppingCart(productId, type, null, links, null, "1", "", "", cb));
        // The billing address sent is the one UserPreferences holds for the logged-in customer.
        step.accept("the address", (c, cb) -> c.saveBillingAddress(new com.welbevik.india.utility.UserPreferences(home).getBillingAddress(), cb));
        step.accept("the shipping", (c, cb) -> c.saveShippingMethod("flatrate_flatrate", cb));
        step.accept("the payment", (c, cb) -> c.savePaymentMethod("{\"method\":\"checkmo\"}", cb));
        // The same payment JSON goes to both savePaymentMethod and saveOrder; only the saveOrder
        // answer is left in answer[0].
        step.accept("the order", (c, cb) -> c.saveOrder("{\"method\":\"checkmo\"}", cb));
        // The cast is needed because the parser's declared return type is wider than
        // ModelOrderSuccess.
        return (ModelOrderSuccess) new VolleyResponseParser(home).parseOrderSuccessResponse(answer[0]);
    }

    @Test
    public void aWaitingOrderIsCanceledFromItsDetails() {
        ModelOrderSuccess order = placeOrder(logIn());
        // The notify_order_id extra makes home open straight into that order's details.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("notify_order_id", order.getLastOrderId())).setup().get();
        TextView status = home.findViewById(R.id.order_details_tv_order_status);
        // The status view may not exist until the details load, hence the null check; a fresh
        // order reads Pending.
        idleUntil("the order", () -> status != null && status.getText().toString().equals("Pending"));
        assertEquals("Yoga Mat", ((TextView) home.findViewById(R.id.row_order_details_product_list_tv_product_name)).getText().toString());
        assertEquals("Flat Rate - Fixed", ((TextView) home.findViewById(R.id.order_details_tv_order_shipping_method)).getText().toString());

        home.findViewById(R.id.order_detail_cancel_order_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        // The same TextView is reused, so the cancel must refresh the loaded details in place.
        idleUntil("the canceled order", () -> status.getText().toString().equals("Canceled"));
    }

    /** Opens the order's details on home, as a notification of it does. */
    private static HomeActivity details(ModelOrderSuccess order) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("notify_order_id", order.getLastOrderId())).setup().get();
        // Waiting for the product row means the details are filled in from the store, not just
        // laid out.
        idleUntil("the order", () -> home.findViewById(R.id.row_order_details_product_list_tv_product_name) != null);
        return home;
    }

    @Test
    public void anOrderIsOrderedAgainIntoTheCart() {
        HomeActivity home = details(placeOrder(logIn()));
        home.findViewById(R.id.order_detail_re_order_layout).performClick();
        // Reordering asks first, and only OK moves the items to the cart.
        assertEquals("Do you want to order these items again?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        ShoppingCartActivity cart = next(home, ShoppingCartActivity.class);
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        // The cart must hold the one product of the order, the mat.
        idleUntil("the cart", () -> items.getChildCount() == 1);
        assertEquals("Yoga Mat", ((TextView) items.getChildAt(0).findViewById(R.id.cart_item_tv_name)).getText().toString());
    }

    @Test
    public void aDeliveredProductIsReviewedAndTheReviewCounted() {
        ModelOrderSuccess order = placeOrder(logIn());
        // The order is completed in the store before its details are opened, so the details load
        // the finished order.
        store.completeOrders();
        HomeActivity home = details(order);
        home.findViewById(R.id.order_detail_btn_write_review).performClick();
        idleUntil("the review form", () -> home.findViewById(R.id.write_review_rating_bar_container) != null);
        LinearLayout ratings = home.findViewById(R.id.write_review_rating_bar_container);
        // The form adds one rating bar per rating it receives; two are expected.
        idleUntil("the ratings", () -> ratings.getChildCount() == 2);
        ((EditText) home.findViewById(R.id.write_review_et_review_content)).setText("Thick and does not slip.");
        home.findViewById(R.id.write_review_btn_submit_review).performClick();
        // With content but no title, submission stops at the title field's error.
        assertEquals("Please enter a title.", ((EditText) home.findViewById(R.id.write_review_et_title)).getError().toString());

        ((EditText) home.findViewById(R.id.write_review_et_title)).setText("Good grip");
        idle();
        home.findViewById(R.id.write_review_btn_submit_review).performClick();
        // With the title set, unrated bars still block submission, and the toast names the rating
        // left unset.
        assertEquals("Please rate Quality", ShadowToast.getTextOfLatestToast());
        // Every bar gets 4 so none is left at zero.
        for (int i = 0; i < ratings.getChildCount(); i++) {
            ((RatingBar) ratings.getChildAt(i).findViewById(R.id.ratingBar)).setRating(4);
        }
        idle();
        home.findViewById(R.id.write_review_btn_submit_review).performClick();
        assertEquals("Your review has been accepted.", dialogMessage());
        // A new product screen for 109 must now count the accepted review.
        ProductDetailActivity detail = productScreen("109");
        assertEquals("1 Reviews", ((TextView) detail.findViewById(R.id.details_review_count_2)).getText().toString());
    }

    /** A delivered order's return form, its product chosen with a reason. */
    private static HomeActivity returnForm(ModelOrderSuccess order) {
        HomeActivity home = details(order);
        home.findViewById(R.id.order_detail_return_order_layout).performClick();
        idleUntil("the return form", () -> home.findViewById(R.id.fragment_return_details_container_product_list) != null);
        LinearLayout products = home.findViewById(R.id.fragment_return_details_container_product_list);
        idleUntil("the products to return", () -> products.getChildCount() == 1);
        View product = products.getChildAt(0);
        ((CheckBox) product.findViewById(R.id.cbCheckedProduct)).setChecked(true);
        ((Spinner) product.findViewById(R.id.returnReasonSpinner)).setSelection(1, false);
        // idle() lets the checkbox and spinner listeners run before the caller uses the form.
        idle();
        return home;
    }

    /** Submits the return form once its policy is agreed, and waits for the store's answer. */
    private static void submitReturn(HomeActivity home) {
        ((CheckBox) home.findViewById(R.id.cbAgree)).setChecked(true);
        idle();
        home.findViewById(R.id.submitRequestLayout).performClick();
        // String.valueOf turns a missing toast into "null", which just fails the match while
        // waiting; the request number varies, hence \d+.
        idleUntil("the return sent", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Your return request #\\d+ is sent."));
    }

    @Test
    public void aDeliveredProductIsReturnedWithAPhotoToAnAddressOnceThePolicyIsAgreed() throws Exception {
        ModelOrderSuccess order = placeOrder(logIn());
        store.completeOrders();
        HomeActivity home = returnForm(order);
        // Submitting before agreeing to the policy must be refused with a toast.
        home.findViewById(R.id.submitRequestLayout).performClick();
        assertEquals("Please agree to return policy.", ShadowToast.getTextOfLatestToast());

        idle();
        // The return address is edited in place: city typed, country and then state picked in
        // turn, then saved; the form's city must show the new value.
        home.findViewById(R.id.tvEdit).performClick();
        ((EditText) home.findViewById(R.id.city_address)).setText("Mysuru");
        idle();
        home.findViewById(R.id.country_address).performClick();
        pick("India");
        pick("Karnataka");
        home.findViewById(R.id.billing_page_btn_save_address).performClick();
        TextView city = home.findViewById(R.id.return_details_customer_address_city);
        idleUntil("the return address", () -> city.getText().toString().equals("Mysuru"));

        // Storage permissions are granted before the chooser is opened, so the app does not stop
        // at a permission request.
        shadowOf(home).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        home.findViewById(R.id.tvSelectImage).performClick();
        // Choosing the gallery must start an ACTION_GET_CONTENT request; its intent is kept so a
        // result can be sent back for it.
        Intent gallery = photoChooser(home, R.id.rb_gallery, Intent.ACTION_GET_CONTENT);
        File photo = File.createTempFile("torn-mat", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The small file is returned as the picked image's URI, and one thumbnail must appear for
        // it.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.selected_image_container)).getChildCount());

        submitReturn(home);
        home.findViewById(R.id.tvMyReturn).performClick();
        idleUntil("the returns", () -> home.findViewById(R.id.rvMyReturn) != null);
        RecyclerView returns = home.findViewById(R.id.rvMyReturn);
        idleUntil("the return", () -> returns.getChildCount() == 1);
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The return row opens a web page whose URL must contain /returns/.
        returns.getChildAt(0).performClick();
        idleUntil("the return's page", () -> home.findViewById(R.id.order_tracking_webview) != null);
        assertTrue(shadowOf((WebView) home.findViewById(R.id.order_tracking_webview)).getLastLoadedUrl().contains("/returns/"));
    }

    @Test
    // The app's clock is the test's, which stands still while the photos are copied, as a device's
    // may within a millisecond.
    @Config(instrumentedPackages = "com.welbevik.india.utility")
    public void photosTakenWithTheCameraGoWithAReturnEachAsTaken() throws Exception {
        ModelOrderSuccess order = placeOrder(logIn());
        store.completeOrders();
        HomeActivity home = returnForm(order);
        shadowOf(home).grantPermissions(Manifest.permission.CAMERA);
        // Three shots, each with its own number in the photo bytes, so the order they reach the
        // store in can be checked.
        for (byte shot = 1; shot <= 3; shot++) {
            home.findViewById(R.id.tvSelectImage).performClick();
            // Choosing capture must start MediaStore.ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT
            // URI.
            Intent camera = photoChooser(home, R.id.rb_capture_photo, MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes its photo where the request points.
            try (OutputStream photo = home.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                // The shot number is at index 2 of the bytes.
                photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, shot, (byte) 0xFF, (byte) 0xD9});
            }
            // No data intent comes back, since the photo is already at the requested output.
            shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        }
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.selected_image_container)).getChildCount());
        submitReturn(home);
        // Each stored photo's character at index 2 must equal its shot number, 1, 2, 3 in turn, so
        // the photos arrive in the order taken and none replaces another; assertEquals compares
        // the char and int as numbers.
        JsonArray photos = store.getReturns().get(0).getAsJsonArray("photos");
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, photos.get(i).getAsString().charAt(2));
        }
    }

    @Test
    public void aShippedOrderIsTrackedFromTheOrderList() {
        HomeActivity home = logIn();
        placeOrder(home);
        store.completeOrders();
        // The order list is opened from home only after the order is completed, so its row offers
        // tracking.
        home.findViewById(R.id.activity_home_btn_my_orders).performClick();
        idleUntil("the orders", () -> home.findViewById(R.id.order_list_container) != null);
        RecyclerView orders = home.findViewById(R.id.order_list_container);
        idleUntil("the order", () -> orders.getChildCount() == 1);
        orders.getChildAt(0).findViewById(R.id.row_my_order_btn_track_order).performClick();
        idleUntil("the tracking page", () -> home.findViewById(R.id.order_tracking_webview) != null);
        // The tracking page's URL must contain /track/.
        assertTrue(shadowOf((WebView) home.findViewById(R.id.order_tracking_webview)).getLastLoadedUrl().contains("/track/"));
    }

    @Test
    public void theOrderListLoadsItsNextPageAtTheEnd() {
        HomeActivity home = logIn();
        // Eleven orders are one more than a first page of ten, so the eleventh shows only after
        // the list loads more.
        for (int i = 0; i < 11; i++) placeOrder(home);
        home.findViewById(R.id.activity_home_btn_my_orders).performClick();
        idleUntil("the orders", () -> home.findViewById(R.id.order_list_container) != null);
        RecyclerView orders = home.findViewById(R.id.order_list_container);
        idleUntil("the first page", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 10);
        // Scrolling far past the end brings the last row into view, and that brings in the next
        // page.
        orders.scrollBy(0, 100000);
        idleUntil("the next page", () -> orders.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aDownloadIsHadOnceTheOrderIsComplete() {
        // Product 111 is placed with the downloadable type and a links JSON, so the order has a
        // download link.
        ModelOrderSuccess order = placeOrder(logIn(), "111", "downloadable", "{\"0\":\"1\"}");
        HomeActivity home = details(order);
        idleUntil("the download link", () -> home.findViewById(R.id.order_detail_link_and_max_down_layout) != null);
        home.findViewById(R.id.order_detail_link_and_max_down_layout).performClick();
        // Before completion, the link only shows the order-not-completed message.
        assertEquals(home.getString(R.string.order_is_not_completed), dialogMessage());

        store.completeOrders();
        // A new HomeActivity is built after completion so the details load again with the new
        // status.
        HomeActivity again = details(order);
        // Write permission is granted so tapping the link reaches DownloadManager.
        shadowOf(again).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idleUntil("the download link", () -> again.findViewById(R.id.order_detail_link_and_max_down_layout) != null);
        again.findViewById(R.id.order_detail_link_and_max_down_layout).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) again.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The single request's URI must end with the order's increment id and link 1 as a PDF.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/downloads/" + order.getIncrementId() + "/1.pdf"));
    }
}
