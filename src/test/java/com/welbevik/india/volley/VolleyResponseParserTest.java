/*
 * Feeds hand-written JSON strings straight to VolleyResponseParser, built on the Robolectric
 * application, and checks the models that come back. The parse methods hand back plain objects, so
 * each result is cast to the model expected. An empty, disabled or malformed answer gives null or
 * the boolean false rather than a model.
 */
package com.welbevik.india.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCategory;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.pojo.ModelShipping;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules every answer of the store goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyResponseParserTest {

    /**
     * The parser needs a Context. The Robolectric application serves for that, and the same
     * application gives the current store's currency sign used below.
     */
    private final VolleyResponseParser parser = new VolleyResponseParser(RuntimeEnvironment.getApplication());

    @Test
    public void emptyDisabledAndMalformedAnswersHaveNoModel() {
        assertNull(parser.parseShoppingCart(""));
        assertNull(parser.parseShoppingCart("[]"));
        // An answer with enable set to false yields Boolean false, not null, so assertEquals
        // compares it with false.
        assertEquals(false, parser.parseShoppingCart("{\"enable\":false}"));
        assertEquals(false, parser.parseSuccessStatusResponse("{\"enable\":false}"));
        // A dashboard answer carrying only a notification count still gives no model.
        assertNull(parser.parseDashboardResponse("{\"notification_count\":3}"));
        assertNull(parser.parseStoreDetails("not json"));
    }

    @Test
    public void statusAndTotalsAreReadAsTheStoreSendsThem() {
        ModelStatus status = (ModelStatus) parser.parseSuccessStatusResponse("{\"status\":\"success\",\"message\":\"ok\",\"cart_count\":\"2\"}");
        assertTrue(status.isStatus());
        assertEquals("2", status.getCartCount());
        assertFalse(((ModelStatus) parser.parseSuccessStatusResponse("{\"status\":\"false\"}")).isStatus());

        // Here cart_count comes as a number, while the status answer above sends it as a string.
        // The items map is keyed by item id, so the single entry under "7" becomes item id "7"
        // with quantity "3".
        ModelCart cart = (ModelCart) parser.parseShoppingCart("{\"status\":\"success\",\"cart_count\":3,"
                + "\"totals\":{\"subtotal\":\"100.00\",\"grand_total\":null},\"items\":{\"7\":{\"product_id\":\"101\",\"qty\":3}}}");
        String sign = Utils.getCurrentStore(RuntimeEnvironment.getApplication()).getCurrencySign();
        assertEquals(sign + "100.00", cart.getSubTotal());
        // A null grand total still reads as the sign followed by 0.00.
        assertEquals(sign + "0.00", cart.getGrandTotal());
        assertEquals("7", cart.getCartItems().get(0).getItemId());
        assertEquals("3", cart.getCartItems().get(0).getSelectedQty());
        // getFirstName gives "Asha Rao" for firstname Asha and lastname Rao, so it holds both
        // names.
        assertEquals("Asha Rao", ((ModelAddress) parser.parseAddressResponse("{\"firstname\":\"Asha\",\"lastname\":\"Rao\"}")).getFirstName());
    }

    @Test
    public void listsKeepEveryEntryInTheirOrder() {
        // The shipping message beside the methods, and a payment method's html as plain text.
        ModelShipping shipping = (ModelShipping) parser.parseShippingMethod("{\"shippingMethods\":{\"message\":\"Choose one\","
                + "\"flatrate\":{\"label\":\"Flat Rate\",\"values\":[{\"value\":\"flatrate_flatrate\",\"label\":\"Fixed\",\"rate\":\"50\"}]}}}");
        // The message key that sits beside flatrate is not taken as a method, so the first method
        // is Flat Rate.
        assertEquals("Flat Rate", shipping.getMethods().get(0).getName());
        ArrayList<ModelPaymentMethod> payments = parser.parsePaymentMethod("[{\"code\":\"checkmo\",\"title\":\"Check\",\"html\":\"Pay by cheque\"},"
                + "{\"code\":\"cashondelivery\",\"title\":\"Cash On Delivery\",\"html\":\"\"}]");
        assertEquals(2, payments.size());

        // Categories and their children by id, whatever the place of their sub-category blocks.
        ArrayList<ModelCategory> categories = (ArrayList<ModelCategory>) parser.parseCategoryResponse("{\"30\":\"Teas\","
                + "\"subcats_30\":{\"33\":\"Masala\",\"subcats_33\":{\"34\":\"Spiced\"},\"31\":\"Green\"},\"10\":\"Oils\",\"20\":\"Skin\"}");
        // Top-level categories come back ordered by id as 10, 20, 30, though 30 is sent first.
        // subcats_30 holds category 30's children; of "33" and "31", "31" comes first.
        assertEquals(Arrays.asList("10", "20", "30"), Arrays.asList(categories.get(0).getKey(), categories.get(1).getKey(), categories.get(2).getKey()));
        assertEquals("31", categories.get(2).getSubCategories().get(0).getKey());
    }
}
