package com.welbevik.india.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules every answer of the store goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyResponseParserTest {

    private final VolleyResponseParser parser = new VolleyResponseParser(RuntimeEnvironment.getApplication());

    @Test
    public void emptyDisabledAndMalformedAnswersHaveNoModel() {
        assertNull(parser.parseShoppingCart(""));
        assertNull(parser.parseShoppingCart("[]"));
        assertEquals(false, parser.parseShoppingCart("{\"enable\":false}"));
        assertEquals(false, parser.parseSuccessStatusResponse("{\"enable\":false}"));
        assertNull(parser.parseDashboardResponse("{\"notification_count\":3}"));
        assertNull(parser.parseStoreDetails("not json"));
    }

    @Test
    public void statusAndTotalsAreReadAsTheStoreSendsThem() {
        ModelStatus status = (ModelStatus) parser.parseSuccessStatusResponse("{\"status\":\"success\",\"message\":\"ok\",\"cart_count\":\"2\"}");
        assertTrue(status.isStatus());
        assertEquals("2", status.getCartCount());
        assertFalse(((ModelStatus) parser.parseSuccessStatusResponse("{\"status\":\"false\"}")).isStatus());

        ModelCart cart = (ModelCart) parser.parseShoppingCart("{\"status\":\"success\",\"cart_count\":3,"
                + "\"totals\":{\"subtotal\":\"100.00\",\"grand_total\":null},\"items\":{\"7\":{\"product_id\":\"101\",\"qty\":3}}}");
        String sign = Utils.getCurrentStore(RuntimeEnvironment.getApplication()).getCurrencySign();
        assertEquals(sign + "100.00", cart.getSubTotal());
        assertEquals(sign + "0.00", cart.getGrandTotal());
        assertEquals("7", cart.getCartItems().get(0).getItemId());
        assertEquals("3", cart.getCartItems().get(0).getSelectedQty());
        assertEquals("Asha Rao", ((ModelAddress) parser.parseAddressResponse("{\"firstname\":\"Asha\",\"lastname\":\"Rao\"}")).getFirstName());
    }
}
