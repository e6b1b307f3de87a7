package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.fulldescription.FullDescriptionActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.imgviewpager.ImgViewPagerActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A product's screen: checking delivery to a pin code.
 */
public class ProductDetailTest extends StoreTest {

    @Test
    public void deliveryIsCheckedForAGivenPinCodeOnly() {
        ProductDetailActivity detail = productScreen("101");
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        assertEquals("Plaese Enter zipcode", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.checkout_et_zip_code)).setText("411045");
        idle();
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        assertEquals("Delivery is available at 411045.\nIt takes 2-3 days.", dialogMessage());
    }

    @Test
    public void aConfigurableProductGoesToTheCartOnlyWithItsOptions() {
        ProductDetailActivity detail = productScreen("107");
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

    @Test
    public void aViewedProductOpensItsImageAndDescriptionAndIsRecentOnTheDashboard() {
        HomeActivity home = logIn();
        // As a list of products opens one of them.
        ModelProducts listed = new ModelProducts();
        listed.setId("104");
        listed.setName("Omega 3 Fish Oil");
        listed.setType("simple");
        HomeActivity.loadProductDetail(home, 0, new ArrayList<>(List.of(listed)));
        ProductDetailActivity detail = productShown(next(home, ProductDetailActivity.class));
        detail.findViewById(R.id.product_detail_view_pager_product_image).performClick();
        assertEquals(0, next(detail, ImgViewPagerActivity.class).getIntent().getIntExtra("index", -1));
        detail.findViewById(R.id.activity_product_detail_toggle_detail_desc).performClick();
        assertEquals("Omega 3 Fish Oil", next(detail, FullDescriptionActivity.class).getIntent().getStringExtra("name"));

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil("the recently viewed", () -> again.findViewById(R.id.rvRecentViewList) != null
                && ((RecyclerView) again.findViewById(R.id.rvRecentViewList)).getChildCount() > 0);
        RecyclerView recent = again.findViewById(R.id.rvRecentViewList);
        assertEquals("Omega 3 Fish Oil", ((TextView) recent.getChildAt(0).findViewById(R.id.dashboard_fragment_grid_item_name)).getText().toString());
    }
}
