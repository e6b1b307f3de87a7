package com.welbevik.india.ui;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.orderlist.OrderListFragment;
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

    @Test
    public void anOrderPlacedFromTheCartIsInTheOrderList() {
        HomeActivity home = logIn();
        boolean[] added = new boolean[1];
        new VolleyRestCall(home).addToShoppingCart("105", "simple", null, null, null, "2", "", "", new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                added[0] = true;
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
        idleUntil("the cart", () -> added[0]);

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        idleUntil("the cart", () -> items.getChildCount() == 1);
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        CheckoutActivity checkout = next(cart, CheckoutActivity.class);

        LinearLayout shipping = checkout.findViewById(R.id.shipping_method_container_layout);
        idleUntil("the shipping methods", () -> shipping.getChildCount() == 2);
        ((ViewGroup) shipping.getChildAt(0).findViewById(R.id.checkout_item_sub_item_container)).getChildAt(0).performClick();
        LinearLayout dates = checkout.findViewById(R.id.delivery_date_container_layout);
        idleUntil("the delivery dates", () -> dates.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        LinearLayout payments = checkout.findViewById(R.id.payment_method_container_layout);
        RadioButton cashOnDelivery = (RadioButton) ((ViewGroup) payments.getChildAt(0)).getChildAt(0);
        cashOnDelivery.setChecked(true);
        long saved = System.currentTimeMillis() + 1500;
        idleUntil("the payment saved", () -> System.currentTimeMillis() > saved && !ShadowDialog.getLatestDialog().isShowing());
        checkout.findViewById(R.id.fragment_checkout_review_order_make_payment).performClick();
        OrderConfirmationActivity confirmation = next(checkout, OrderConfirmationActivity.class);
        String placed = ((TextView) confirmation.findViewById(R.id.order_confirmation_tv_order_id)).getText().toString();

        confirmation.findViewById(R.id.order_confirmation_btn_continue).performClick();
        HomeActivity again = next(confirmation, HomeActivity.class);
        again.findViewById(R.id.activity_home_btn_my_orders).performClick();
        idleUntil("the orders", () -> again.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OrderListFragment);
        RecyclerView orders = again.findViewById(R.id.order_list_container);
        idleUntil("the order", () -> orders != null && orders.getChildCount() == 1);
        assertTrue(placed, placed.length() > 0);
    }
}
