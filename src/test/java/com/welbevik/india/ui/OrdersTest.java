package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.function.BiConsumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * An order's details, and cancelling it while it waits.
 */
public class OrdersTest extends StoreTest {

    /** Places an order of the mat for the logged in customer, as the checkout does. */
    private static ModelOrderSuccess placeOrder(HomeActivity home) {
        VolleyRestCall call = new VolleyRestCall(home);
        String[] answer = new String[1];
        BiConsumer<String, BiConsumer<VolleyRestCall, VolleyCallback>> step = (what, request) -> {
            answer[0] = null;
            request.accept(call, new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    answer[0] = result;
                }

                @Override
                public void onFailure(VolleyError error) {
                    answer[0] = "";
                }
            });
            idleUntil(what, () -> answer[0] != null);
        };
        step.accept("the cart", (c, cb) -> c.addToShoppingCart("109", "simple", null, null, null, "1", "", "", cb));
        step.accept("the address", (c, cb) -> c.saveBillingAddress(new com.welbevik.india.utility.UserPreferences(home).getBillingAddress(), cb));
        step.accept("the shipping", (c, cb) -> c.saveShippingMethod("flatrate_flatrate", cb));
        step.accept("the payment", (c, cb) -> c.savePaymentMethod("{\"method\":\"checkmo\"}", cb));
        step.accept("the order", (c, cb) -> c.saveOrder("{\"method\":\"checkmo\"}", cb));
        return (ModelOrderSuccess) new VolleyResponseParser(home).parseOrderSuccessResponse(answer[0]);
    }

    @Test
    public void aWaitingOrderIsCanceledFromItsDetails() {
        ModelOrderSuccess order = placeOrder(logIn());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("notify_order_id", order.getLastOrderId())).setup().get();
        TextView status = home.findViewById(R.id.order_details_tv_order_status);
        idleUntil("the order", () -> status != null && status.getText().toString().equals("Pending"));
        assertEquals("Yoga Mat", ((TextView) home.findViewById(R.id.row_order_details_product_list_tv_product_name)).getText().toString());

        home.findViewById(R.id.order_detail_cancel_order_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the canceled order", () -> status.getText().toString().equals("Canceled"));
    }
}
