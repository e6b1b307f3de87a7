/*
 * Runs VolleyRestCall against the store that StoreTest provides and reads the answers back with
 * VolleyResponseParser. answer turns each callback call into a waiting one, so the calls in a test
 * reach the store in the order written. logIn saves the returned session id in UserPreferences;
 * the tests rely on later calls running as that customer, since a guest's cart is checked after
 * login.
 */
package com.welbevik.india.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.utility.UserPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/**
 * The store calls the jobs rest on: what one call changes, the next one returns.
 */
public class VolleyRestCallTest extends StoreTest {

    private final VolleyRestCall call = new VolleyRestCall(RuntimeEnvironment.getApplication());
    private final VolleyResponseParser parser = new VolleyResponseParser(RuntimeEnvironment.getApplication());
    private final UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());

    /** The store's answer to one call: its body, or "error" for a failed call. */
    private String answer(Consumer<VolleyCallback> request) {
        // A one-element array lets the anonymous callback hand its result out; null means no
        // answer yet.
        String[] answer = new String[1];
        request.accept(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failure becomes the string "error", which the failure test compares against.
                answer[0] = "error";
            }
        });
        idleUntil("the store's answer", () -> answer[0] != null);
        return answer[0];
    }

    private void logIn(String password) {
        ModelLogin login = (ModelLogin) parser.parseLoginResponse(answer(cb -> call.performLogin("asha@example.com", password, cb)));
        preferences.setSessionId(login.getSessionId());
    }

    @Test
    public void aGuestsCartGoesWithTheCustomerWhoLogsIn() {
        // Added as a guest before logIn: quantity "2" of product 102, so afterwards the customer's
        // cart must count 2.
        answer(cb -> call.addToShoppingCart("102", "simple", null, null, null, "2", "", "", cb));
        logIn("Secret#123");
        ModelCart cart = (ModelCart) parser.parseShoppingCart(answer(call::getShoppingCart));
        assertEquals(2, cart.getCartCount());
        assertEquals("Turmeric Tablets", cart.getCartItems().get(0).getName());
    }

    @Test
    public void aPlacedOrderIsInTheNextOrderList() {
        logIn("Secret#123");
        answer(cb -> call.addToShoppingCart("101", "simple", null, null, null, "1", "", "", cb));
        // Checkout steps run in order: billing address, shipping method, payment method, then the
        // order. Each step waits for its answer before the next starts.
        answer(cb -> call.saveBillingAddress("{\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"city\":\"Pune\",\"postcode\":\"411045\","
                + "\"country_id\":\"IN\",\"telephone\":\"9876543210\",\"street\":[\"4 Lake View\"]}", cb));
        answer(cb -> call.saveShippingMethod("flatrate_flatrate", cb));
        answer(cb -> call.savePaymentMethod("{\"method\":\"cashondelivery\"}", cb));
        ModelOrderSuccess placed = (ModelOrderSuccess) parser.parseOrderSuccessResponse(answer(cb -> call.saveOrder("{\"method\":\"cashondelivery\"}", cb)));

        ModelOrder orders = (ModelOrder) parser.parseOrders(answer(cb -> call.getOrderList(10, "0", cb)));
        assertEquals(placed.getIncrementId(), orders.getOrder().get(0).getIncrementId());
        // Placing the order empties the cart, so the next cart answer counts 0.
        assertEquals(0, ((ModelCart) parser.parseShoppingCart(answer(call::getShoppingCart))).getCartCount());
    }

    @Test
    public void failedCallsReachTheFailurePaths() {
        assertFalse(((ModelLogin) parser.parseLoginResponse(answer(cb -> call.performLogin("asha@example.com", "wrong", cb)))).isStatus());
        ModelCart cart = (ModelCart) parser.parseShoppingCart(answer(cb -> call.addToShoppingCart("999", "simple", null, null, null, "1", "", "", cb)));
        assertFalse(cart.isSuccess());
        // Stopping the store makes the next call fail, so the callback's failure path runs.
        store.stop();
        assertTrue(answer(call::getDashboard).equals("error"));
    }
}
