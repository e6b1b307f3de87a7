package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.wishlist.WishListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wishlist: what the product screen puts in it is listed, and clearing empties it.
 */
public class WishlistTest extends StoreTest {

    @Test
    public void aWishedProductIsListedUntilTheListIsCleared() {
        HomeActivity home = logIn();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(home, ProductDetailActivity.class).putExtra("notify_product_id", "104")).setup().get();
        idleUntil("the product", () -> detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).getTag() != null);
        detail.findViewById(R.id.detail_btn_wishlist).performClick();
        idleUntil("the wish", () -> detail.findViewById(R.id.detail_btn_wishlist).isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
        idle();

        home.findViewById(R.id.activity_home_btn_wishlist).performClick();
        idleUntil("the wishlist", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WishListFragment);
        RecyclerView list = home.findViewById(R.id.rvWishlist);
        idleUntil("the wished product", () -> list.getChildCount() == 1);
        assertEquals("Omega 3 Fish Oil", ((TextView) list.getChildAt(0).findViewById(R.id.wish_list_item_product_name)).getText().toString());

        home.findViewById(R.id.fragment_wishlist_btn_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty wishlist", () -> home.findViewById(R.id.fragment_wishlist_container_empty).getVisibility() == View.VISIBLE);
    }
}
