package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.wishlist.WishListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wishlist: what the product screen puts in it is listed and opens, moves to the cart, is removed,
 * and clearing empties it.
 */
public class WishlistTest extends StoreTest {

    /** Wishes for the products from their screens and opens the wishlist on home. */
    private static RecyclerView wishlistWith(HomeActivity home, String... productIds) {
        for (String productId : productIds) {
            ProductDetailActivity detail = productScreen(productId);
            detail.findViewById(R.id.detail_btn_wishlist).performClick();
            idleUntil("the wish", () -> detail.findViewById(R.id.detail_btn_wishlist).isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
            idle();
        }
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        RecyclerView list = home.findViewById(R.id.rvWishlist);
        idleUntil("the wished products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == productIds.length);
        return list;
    }

    @Test
    public void aWishedProductIsListedUntilTheListIsCleared() {
        HomeActivity home = logIn();
        RecyclerView list = wishlistWith(home, "104");
        assertEquals("Omega 3 Fish Oil", ((TextView) list.getChildAt(0).findViewById(R.id.wish_list_item_product_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.wishlistLayout).performClick();
        ProductDetailActivity detail = productShown(next(home, ProductDetailActivity.class));
        assertEquals("Omega 3 Fish Oil", ((TextView) detail.findViewById(R.id.activity_product_detail_tv_product_name)).getText().toString());

        home.findViewById(R.id.fragment_wishlist_btn_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty wishlist", () -> home.findViewById(R.id.fragment_wishlist_container_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWishedProductMovesToTheCartOrIsRemoved() {
        HomeActivity home = logIn();
        RecyclerView list = wishlistWith(home, "104", "102");
        list.getChildAt(0).findViewById(R.id.wish_list_item_add_to_cart).performClick();
        idleUntil("the moved product", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", home.tvCartCount.getText().toString());

        list.getChildAt(0).findViewById(R.id.wish_list_item_btn_remove).performClick();
        idleUntil("the empty wishlist", () -> home.findViewById(R.id.fragment_wishlist_container_empty).getVisibility() == View.VISIBLE);
    }
}
