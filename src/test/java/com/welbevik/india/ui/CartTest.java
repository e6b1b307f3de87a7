package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The cart: what the product screen adds is in it, with its totals.
 */
public class CartTest extends StoreTest {

    @Test
    public void anAddedProductIsInTheCart() {
        HomeActivity home = logIn();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(home, ProductDetailActivity.class).putExtra("notify_product_id", "102")).setup().get();
        idleUntil("the product", () -> detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).getTag() != null);
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        TextView count = detail.findViewById(R.id.action_bar_tv_items_in_shopping_cart);
        idleUntil("the cart count", () -> count.getText().toString().equals("1"));

        detail.findViewById(R.id.action_bar_btn_shopping_cart).performClick();
        ShoppingCartActivity cart = next(detail, ShoppingCartActivity.class);
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        idleUntil("the cart", () -> items.getChildCount() == 1);
        assertEquals("Turmeric Tablets", ((TextView) items.getChildAt(0).findViewById(R.id.cart_item_tv_name)).getText().toString());
        assertEquals("₹349.00", ((TextView) cart.findViewById(R.id.cart_tv_grand_total)).getText().toString());
    }
}
