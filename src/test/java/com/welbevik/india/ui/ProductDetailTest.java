package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A product's screen: checking delivery to a pin code.
 */
public class ProductDetailTest extends StoreTest {

    @Test
    public void deliveryIsCheckedForAGivenPinCodeOnly() {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("notify_product_id", "101")).setup().get();
        idleUntil("the product", () -> detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).getTag() != null);
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        assertEquals("Plaese Enter zipcode", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.checkout_et_zip_code)).setText("411045");
        idle();
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        assertEquals("Delivery is available at 411045.\nIt takes 2-3 days.", dialogMessage());
    }

    @Test
    public void aConfigurableProductGoesToTheCartOnlyWithItsOptions() {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("notify_product_id", "107")).setup().get();
        idleUntil("the product", () -> detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).getTag() != null);
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        assertEquals("Please select Color", ShadowToast.getTextOfLatestToast());

        View page = detail.getWindow().getDecorView();
        page.findViewWithTag("50").performClick();
        page.findViewWithTag("166").performClick();
        idle();
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        TextView count = detail.findViewById(R.id.action_bar_tv_items_in_shopping_cart);
        idleUntil("the cart count", () -> count.getText().toString().equals("1"));
    }
}
