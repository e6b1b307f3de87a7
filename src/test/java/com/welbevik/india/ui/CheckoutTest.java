/*
 * Takes an order from a filled cart to a placed order. checkout() puts a product in the customer's
 * cart through VolleyRestCall, opens a new ShoppingCartActivity, presses checkout and returns the
 * CheckoutActivity that starts. ship() and pay() then pick the shipping and payment methods in
 * that order, each waiting for the store's answer and the dialog to close. Tests check the
 * confirmation screen, the order list or the order recorded in store. Gateway tests drive the
 * payment page by calling its WebViewClient with the URL the store returns, and the card test
 * hands PaymentCardActivity's result back by hand.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.orderlist.OrderListFragment;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyRestCall;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout: an order placed from the cart, paid on delivery, is in the order list.
 */
public class CheckoutTest extends StoreTest {

    /** Puts two of the gel in the customer's cart and goes from the cart to checkout. */
    private static CheckoutActivity checkout(HomeActivity home) {
        // Two of product 105, as a simple product with no links.
        return checkout(home, "105", "simple", null, "2");
    }

    private static CheckoutActivity checkout(HomeActivity home, String productId, String type, String links, String qty) {
        // The callback sets the element of a one-element array, because an anonymous class may
        // capture only effectively final locals. The array reference stays final while its element
        // changes.
        boolean[] added = new boolean[1];
        // The cart is filled by this REST call, not through a product screen. onFailure does
        // nothing, so a failed add leaves added[0] false and the wait below never sees the cart.
        new VolleyRestCall(home).addToShoppingCart(productId, type, null, links, null, qty, "", "", new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                added[0] = true;
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
        idleUntil("the cart", () -> added[0]);

        // The cart activity is built only after the add is answered, so it loads a cart that
        // already holds the product, shown as one row.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        idleUntil("the cart", () -> items.getChildCount() == 1);
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        return next(cart, CheckoutActivity.class);
    }

    /** Chooses the first shipping method, then the payment method with the given code. */
    private static void choose(CheckoutActivity checkout, String paymentCode) {
        ship(checkout);
        pay(checkout, paymentCode);
    }

    /** Chooses the first shipping method and waits for the delivery dates it offers. */
    private static void ship(CheckoutActivity checkout) {
        LinearLayout shipping = checkout.findViewById(R.id.shipping_method_container_layout);
        // Two shipping methods are offered, and the first sub-option of the first one is chosen.
        idleUntil("the shipping methods", () -> shipping.getChildCount() == 2);
        ((ViewGroup) shipping.getChildAt(0).findViewById(R.id.checkout_item_sub_item_container)).getChildAt(0).performClick();
        LinearLayout dates = checkout.findViewById(R.id.delivery_date_container_layout);
        // The dates depend on the chosen method; the dialog check waits for that request to end
        // before payment is picked.
        idleUntil("the delivery dates", () -> dates.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pay(CheckoutActivity checkout, String paymentCode) {
        LinearLayout payments = checkout.findViewById(R.id.payment_method_container_layout);
        for (int i = 0; i < payments.getChildCount(); i++) {
            // Each entry's first child is a radio button tagged with its ModelPaymentMethod. The
            // one whose code matches is checked, and an unknown code checks none.
            RadioButton payment = (RadioButton) ((ViewGroup) payments.getChildAt(i)).getChildAt(0);
            if (((ModelPaymentMethod) payment.getTag()).getPaymentCode().equals(paymentCode)) payment.setChecked(true);
        }
        // The wait lasts at least 1.5 seconds of wall-clock time. It then ends when the dialog
        // closes, or when the payment web view appears for methods that open a page.
        long saved = System.currentTimeMillis() + 1500;
        idleUntil("the payment saved", () -> System.currentTimeMillis() > saved
                && (!ShadowDialog.getLatestDialog().isShowing() || checkout.findViewById(R.id.payment_web_view) != null));
    }

    /** The payment page's web view, once it has loaded the gateway's page. */
    private static WebView paymentPage(CheckoutActivity checkout) {
        // getLastLoadedUrl stays null until the view has loaded something, so both the view and
        // its URL are waited for.
        idleUntil("the payment page", () -> checkout.findViewById(R.id.payment_web_view) != null
                && shadowOf((WebView) checkout.findViewById(R.id.payment_web_view)).getLastLoadedUrl() != null);
        return checkout.findViewById(R.id.payment_web_view);
    }

    @Test
    public void anOrderPlacedFromTheCartIsInTheOrderList() {
        CheckoutActivity checkout = checkout(logIn());
        choose(checkout, "cashondelivery");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        String placed = ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_order_id)).getText().toString();

        confirmation.findViewById(R.id.order_confirmation_btn_continue).performClick();
        HomeActivity again = next(confirmation, HomeActivity.class);
        open(again, R.id.activity_home_btn_my_orders, OrderListFragment.class);
        RecyclerView orders = again.findViewById(R.id.order_list_container);
        idleUntil("the order", () -> orders != null && orders.getChildCount() == 1);
        // The row's id is compared without its first character and with the confirmation's "Order
        // number: " prefix added. A row reading "#7" would have to match "Order number: 7".
        assertEquals(placed, "Order number: " + ((TextView) orders.getChildAt(0).findViewById(R.id.row_my_order_tv_order_id)).getText().toString().substring(1));
    }

    @Test
    public void theChosenDeliverySlotAndCommentGoWithTheOrder() {
        CheckoutActivity checkout = checkout(logIn());
        ship(checkout);
        LinearLayout dates = checkout.findViewById(R.id.delivery_date_container_layout);
        // The second date and second time slot are picked before payment, so they go with the
        // order when it is placed.
        dates.getChildAt(1).performClick();
        ((LinearLayout) checkout.findViewById(R.id.delivery_time_container_layout)).getChildAt(1).performClick();
        ((EditText) checkout.findViewById(R.id.etComment)).setText("Leave it with the guard");
        pay(checkout, "cashondelivery");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        next(checkout, OrderConfirmationActivity.class);

        JsonObject order = store.getOrders().get(0);
        // The stored date equals the ModelDates tag of the tapped date row, and the second time
        // slot reads 4 PM to 8 PM.
        assertEquals(((ModelDates) dates.getChildAt(1).getTag()).getDate(), order.get("delivery_date").getAsString());
        assertEquals("4 PM to 8 PM", order.get("delivery_time").getAsString());
        assertEquals("Leave it with the guard", order.get("comment").getAsString());
    }

    @Test
    public void anAddressAddedInCheckoutIsShippedTo() {
        CheckoutActivity checkout = checkout(logIn());
        // The change-address link is pressed only after the order's loading dialog has closed.
        idleUntil("the order", () -> !ShadowDialog.getLatestDialog().isShowing());
        checkout.findViewById(R.id.change_address_tv).performClick();
        idleUntil("the addresses", () -> checkout.findViewById(R.id.checkout_address_list) != null
                && ((RecyclerView) checkout.findViewById(R.id.checkout_address_list)).getChildCount() == 1);
        RecyclerView list = checkout.findViewById(R.id.checkout_address_list);
        checkout.findViewById(R.id.fragment_addresses_img_add_icon).performClick();
        fillAddress(checkout, "21 Residency Road", "Bengaluru", "560025");
        tap(checkout.findViewById(R.id.checkout_fragment_my_addresses_btn_save_address));
        idleUntil("the new address", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        idleUntil("its row", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Ticking the shipping checkbox on the new row makes it the shipping address only; billing
        // is left as it was.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.shipping_checkbox).performClick();
        idle();
        checkout.findViewById(R.id.billing_method_btn_proceed).performClick();
        TextView street = checkout.findViewById(R.id.order_review_shipping_address_street);
        // The review page shows the new street once proceeding has finished loading.
        idleUntil("the shipping address", () -> street.isShown() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("21 Residency Road", street.getText().toString());

        choose(checkout, "cashondelivery");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        next(checkout, OrderConfirmationActivity.class);
        JsonObject order = store.getOrders().get(0);
        assertEquals("Bengaluru", order.getAsJsonObject("shipping_address").get("city").getAsString());
        // Billing stays on the customer's earlier address, whose city is Pune, while the goods go
        // to the new one.
        assertEquals("Pune", order.getAsJsonObject("billing").get("city").getAsString());
    }

    @Test
    public void aCouponIsAppliedOnlyWhenTheStoreKnowsIt() {
        CheckoutActivity checkout = checkout(logIn());
        TextView discount = checkout.findViewById(R.id.discount_price_tv);
        EditText code = checkout.findViewById(R.id.checkout_et_coupon_code);
        idleUntil("the order", () -> !discount.getText().toString().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        code.setText("WELCOME5");
        checkout.findViewById(R.id.checkout_btn_apply_coupon_code).performClick();
        // WELCOME5 is unknown to the store, so a dialog rejects it and quotes the code.
        assertEquals("The coupon code \"WELCOME5\" is not valid.", dialogMessage());

        code.setText("welcome10");
        checkout.findViewById(R.id.checkout_btn_apply_coupon_code).performClick();
        // The lower-case code is accepted and the field rewritten in upper case; for this cart of
        // two the discount reads ₹39.80.
        idleUntil("the discount", () -> discount.getText().toString().equals("₹39.80"));
        assertEquals("WELCOME10", code.getText().toString());

        checkout.findViewById(R.id.checkout_btn_clear_coupon_code).performClick();
        // Clearing the coupon asks for confirmation, after which the discount falls back to ₹0.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("no discount", () -> discount.getText().toString().equals("₹0.00"));
    }

    @Test
    public void anOrderPaidWithPayPalIsConfirmedByTheStore() {
        CheckoutActivity checkout = checkout(logIn());
        // For PayPal the gateway page opens as soon as the method is chosen, with no make-payment
        // press.
        choose(checkout, "paypal_express");
        WebView page = paymentPage(checkout);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/paypal/express/start/"));

        // store.payWithPayPal returns the URL the gateway lands on after payment. Reporting that
        // page as started to the WebViewClient is what tells the checkout the payment went
        // through.
        String paid = store.payWithPayPal("asha@example.com");
        shadowOf(page).getWebViewClient().onPageStarted(page, paid, null);
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        TextView title = confirmation.findViewById(R.id.order_confirmation_tv_title);
        idleUntil("the confirmed order", () -> title.getText().toString().equals("Your order is placed"));
        // The order number is the second-to-last path segment of that URL, so a path ending /a/b/c
        // gives b.
        assertEquals("Order number: " + paid.split("/")[paid.split("/").length - 2],
                ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_order_id)).getText().toString());
    }

    @Test
    public void aPaytmPaymentThatFailsEndsOnTheFailedOrder() {
        CheckoutActivity checkout = checkout(logIn());
        choose(checkout, "paytm");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        WebView page = paymentPage(checkout);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/pay/paytm/"));

        // A page ending in /failure that finishes loading sends the checkout to the failed-order
        // screen.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl() + "/failure");
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        assertEquals("The payment did not go through", ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_title)).getText().toString());
    }

    @Test
    public void anInstamojoPaymentThatGoesThroughEndsOnThePlacedOrder() {
        CheckoutActivity checkout = checkout(logIn());
        choose(checkout, "instamojo");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        WebView page = paymentPage(checkout);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/pay/instamojo/"));

        // The Instamojo URL ends with the order id, which store.payOnline takes to mark the order
        // paid and which the confirmation shows as the order number.
        String paid = store.payOnline(url.substring(url.lastIndexOf('/') + 1));
        shadowOf(page).getWebViewClient().onPageStarted(page, paid, null);
        // The paid page finishing loading confirms the order no second time.
        shadowOf(page).getWebViewClient().onPageFinished(page, paid);
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        assertNull(shadowOf(checkout).peekNextStartedActivity());
        assertEquals("Your order is placed", ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_title)).getText().toString());
        assertEquals("Order number: " + url.substring(url.lastIndexOf('/') + 1), ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_order_id)).getText().toString());
    }

    @Test
    public void anUnpaidPaykunPaymentEndsOnTheFailedOrder() {
        CheckoutActivity checkout = checkout(logIn());
        choose(checkout, "paykun_gateway");
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        // Paykun goes straight to the failed screen on placing the order, with no payment page in
        // between.
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        assertEquals("The payment did not go through", ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_title)).getText().toString());
    }

    @Test
    public void anOrderPaidByCardIsPlaced() {
        CheckoutActivity checkout = checkout(logIn());
        choose(checkout, "ccsave");
        // Choosing ccsave starts PaymentCardActivity, and its intent is reused so the built form
        // gets the same extras.
        Intent request = next(checkout, PaymentCardActivity.class).getIntent();
        PaymentCardActivity form = Robolectric.buildActivity(PaymentCardActivity.class, request).setup().get();
        ((EditText) form.findViewById(R.id.payment_method_card_name_et)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.payment_method_card_cvnEt)).setText("123");
        ((Spinner) form.findViewById(R.id.payment_method_card_yearTv)).setSelection(1);
        ((EditText) form.findViewById(R.id.payment_method_card_numEt)).setText("4111111111111111");
        // Name, CVN, the second year entry and the number are filled in before submitting.
        form.findViewById(R.id.btnSubmit).performClick();
        // The form's result goes back to the checkout against the same request. The card is then
        // saved, hence the timed wait.
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        long saved = System.currentTimeMillis() + 1500;
        idleUntil("the card saved", () -> System.currentTimeMillis() > saved && !ShadowDialog.getLatestDialog().isShowing());

        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        assertEquals("Your order is placed", ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_title)).getText().toString());
    }

    @Test
    public void aDownloadOnlyOrderNeedsNoShipping() {
        // Product 111 is downloadable, with its links passed as the JSON map {"0":"1"}, one of it.
        CheckoutActivity checkout = checkout(logIn(), "111", "downloadable", "{\"0\":\"1\"}", "1");
        LinearLayout payments = checkout.findViewById(R.id.payment_method_container_layout);
        idleUntil("the payment methods", () -> payments.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        // With nothing to ship, the shipping method card is hidden. So ship() is not called, and
        // the first payment method is checked directly.
        assertEquals(View.GONE, checkout.findViewById(R.id.checkout_shipping_method_cv).getVisibility());
        ((RadioButton) ((ViewGroup) payments.getChildAt(0)).getChildAt(0)).setChecked(true);
        long saved = System.currentTimeMillis() + 1500;
        idleUntil("the payment saved", () -> System.currentTimeMillis() > saved && !ShadowDialog.getLatestDialog().isShowing());
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        assertEquals("Your order is placed", ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_title)).getText().toString());
    }
}
