/*
 * Checks the wishlist against the local store, with wishes made from product screens through
 * wish(). wish() clicks the heart and waits until its drawable is the wished heart and the latest
 * dialog has closed. wishlistWith() wishes for each id in turn, then opens the wishlist entry on
 * home and waits for one row per id. The tests open a listed product and clear the list, let the
 * cart refuse a large quantity while the wish stays in the store, check that category lists show
 * the heart after a wish, and move or remove items. row() and wished() read a product list's rows
 * to find a product and its heart.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.wishlist.WishListFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wishlist: what the product screen puts in it is listed and opens, moves to the cart, is removed,
 * and clearing empties it; a product list shows the wish.
 */
public class WishlistTest extends StoreTest {

    /** Wishes for the product from its screen. */
    private static void wish(String productId) {
        // Opens the product's screen from its id, as a notification would, and wishes there; that
        // screen is left open.
        wish(productScreen(productId));
    }

    private static void wish(ProductDetailActivity detail) {
        ImageView heart = detail.findViewById(R.id.detail_btn_wishlist);
        // Done once the heart's drawable is ic_vector_wishlist and the latest dialog no longer
        // shows, so nothing covers the next step; the closing idle runs what was queued after.
        heart.performClick();
        idleUntil("the wish", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_vector_wishlist
                && !ShadowDialog.getLatestDialog().isShowing());
        idle();
    }

    /** Wishes for the products from their screens and opens the wishlist on home. */
    private static RecyclerView wishlistWith(HomeActivity home, String... productIds) {
        // Each id is wished on its own product screen, in order, before the wishlist is opened
        // once.
        for (String productId : productIds) {
            wish(productId);
        }
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        RecyclerView list = home.findViewById(R.id.rvWishlist);
        // The adapter can still be null when the fragment first shows; the row count must then
        // equal the number of ids given.
        idleUntil("the wished products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == productIds.length);
        return list;
    }

    @Test
    public void aWishedProductIsListedUntilTheListIsCleared() {
        HomeActivity home = logIn();
        RecyclerView list = wishlistWith(home, "104");
        assertEquals("Omega 3 Fish Oil", ((TextView) list.getChildAt(0).findViewById(R.id.wish_list_item_product_name)).getText().toString());
        // The row's layout opens the product, and its screen must show the same name.
        list.getChildAt(0).findViewById(R.id.wishlistLayout).performClick();
        ProductDetailActivity detail = productShown(next(home, ProductDetailActivity.class));
        assertEquals("Omega 3 Fish Oil", ((TextView) detail.findViewById(R.id.activity_product_detail_tv_product_name)).getText().toString());

        // Clear all asks for confirmation; after OK the empty-state container must show.
        home.findViewById(R.id.fragment_wishlist_btn_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty wishlist", () -> home.findViewById(R.id.fragment_wishlist_container_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWishedProductTheCartRefusesStaysWished() {
        HomeActivity home = logIn();
        RecyclerView list = wishlistWith(home, "104");
        list.getChildAt(0).findViewById(R.id.wishlistLayout).performClick();
        ProductDetailActivity detail = productShown(next(home, ProductDetailActivity.class));
        Spinner quantity = detail.findViewById(R.id.product_detail_qty_spinner);
        // Choosing the spinner's last entry opens a dialog for typing a quantity, where 40 is
        // entered.
        quantity.setSelection(quantity.getCount() - 1, false);
        idleUntil("the quantity dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_update_qty)).setText("40");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        // The add is refused with an out-of-stock message for the product.
        assertEquals("Omega 3 Fish Oil is out of stock.", dialogMessage());
        // A fixed second lets later replies arrive, then the store itself must still hold exactly
        // 104 in the customer's wishlist.
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the store's answers", () -> System.currentTimeMillis() > answered);
        assertEquals(Collections.singletonList("104"), store.getWishlist("asha@example.com"));
    }

    @Test
    public void aListOpenedAfterAWishListsEachProductOnceAndOneReturnedToShowsTheWish() {
        HomeActivity home = logIn();
        // Supplements is opened and waited for with both its products before the wish, so its list
        // was drawn without it.
        ProductsFragment supplements = category(home, "Supplements");
        TextView count = supplements.getView().findViewById(R.id.product_header_tv_product_count);
        idleUntil("the supplements", () -> count.getText().toString().equals("(2/2 Items)"));
        wish("104");
        // Skin Care, opened after the wish, must still count 2/2 with two rows in its adapter,
        // each product once.
        ProductsFragment skinCare = category(home, "Skin Care");
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the store's answers", () -> System.currentTimeMillis() > answered);
        assertEquals("(2/2 Items)", ((TextView) skinCare.getView().findViewById(R.id.product_header_tv_product_count)).getText().toString());
        assertEquals(2, ((RecyclerView) skinCare.getView().findViewById(R.id.frg_product_list_recycler_view)).getAdapter().getItemCount());

        // Back returns to Supplements, whose same RecyclerView must now show Omega 3 Fish Oil with
        // the wished heart.
        home.onBackPressed();
        RecyclerView list = supplements.getView().findViewById(R.id.frg_product_list_recycler_view);
        idleUntil("the wished supplement", () -> wished(list, "Omega 3 Fish Oil"));
    }

    @Test
    public void aListReturnedToFromAProductScreenShowsItsSearchBarAndTheWishMadeThere() {
        HomeActivity home = logIn();
        // Another list held under it, resumed first.
        RecyclerView under = category(home, "Skin Care").getView().findViewById(R.id.frg_product_list_recycler_view);
        // Skin Care is opened and loaded before Supplements.
        idleUntil("the skin care products", () -> under.getChildCount() > 0);
        RecyclerView list = category(home, "Supplements").getView().findViewById(R.id.frg_product_list_recycler_view);
        idleUntil("the supplements", () -> row(list, "Omega 3 Fish Oil") != null);
        row(list, "Omega 3 Fish Oil").performClick();
        // Home is paused under the product screen, and resumed by back.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Home is paused by hand while the product screen is open, then resumed and sent
        // onPostResume in that order, as back would.
        instrumentation.callActivityOnPause(home);
        wish(productShown(next(home, ProductDetailActivity.class)));
        instrumentation.callActivityOnResume(home);
        ReflectionHelpers.callInstanceMethod(home, "onPostResume");
        idleUntil("the wished supplement", () -> wished(list, "Omega 3 Fish Oil"));
        // After resuming, the home search bar must be visible again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_home_search_layout).getVisibility());
    }

    /** The list's row of the named product, when it shows. */
    private static View row(RecyclerView list, String name) {
        // Only rows laid out are searched, so a product scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.product_list_item_title)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the list shows the named product with the wished heart. */
    private static boolean wished(RecyclerView list, String name) {
        View row = row(list, name);
        // The heart sits in the not-wish-listed image view; its drawable's resource id shows
        // whether it is the wished heart.
        return row != null && shadowOf(((ImageView) row.findViewById(R.id.product_list_item_product_not_wish_listed)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_vector_wishlist;
    }

    @Test
    public void aWishedProductMovesToTheCartOrIsRemoved() {
        HomeActivity home = logIn();
        // 104 and 102 are wished; row 0's add to cart moves that item out, leaving one row, and
        // the cart count becomes 1.
        RecyclerView list = wishlistWith(home, "104", "102");
        list.getChildAt(0).findViewById(R.id.wish_list_item_add_to_cart).performClick();
        idleUntil("the moved product", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", home.tvCartCount.getText().toString());

        // Removing the remaining row empties the wishlist and shows its empty container.
        list.getChildAt(0).findViewById(R.id.wish_list_item_btn_remove).performClick();
        idleUntil("the empty wishlist", () -> home.findViewById(R.id.fragment_wishlist_container_empty).getVisibility() == View.VISIBLE);
    }
}
