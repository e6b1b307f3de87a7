/*
 * Checks the shopping cart end to end. cartWith adds each product from its product screen and
 * waits for the action bar count to reach the number added. It then opens the cart from the last
 * screen and waits until every product has a row. Each test changes the cart through row buttons,
 * the quantity dialog or the action bar, confirming dialogs with their OK button. Results are
 * checked in the totals, the wishlist fragment or the stored cart count. The guest test hands the
 * login screen's result back to the cart by hand, because Robolectric starts no activity itself.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.ui.wishlist.WishListFragment;
import com.welbevik.india.utility.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart: what the product screen adds is in it, with its totals; quantities, removing, moving
 * to the wishlist and clearing.
 */
public class CartTest extends StoreTest {

    /** Adds the products from their screens and opens the cart from the last. */
    private static ShoppingCartActivity cartWith(HomeActivity home, String... productIds) {
        // At least one id is needed, because the cart button is pressed on the last screen kept
        // here.
        ProductDetailActivity detail = null;
        for (int i = 0; i < productIds.length; i++) {
            ProductDetailActivity screen = productScreen(productIds[i]);
            screen.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
            TextView count = screen.findViewById(R.id.action_bar_tv_items_in_shopping_cart);
            // The count after the i-th add is i + 1 when the cart started empty, so for ids 102
            // and 104 it waits for 1 and then 2. The value is copied to a local so the lambda can
            // capture it.
            String added = String.valueOf(i + 1);
            idleUntil("the cart count", () -> count.getText().toString().equals(added));
            detail = screen;
        }
        detail.findViewById(R.id.action_bar_btn_shopping_cart).performClick();
        ShoppingCartActivity cart = next(detail, ShoppingCartActivity.class);
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        // Each product is one row, so the cart is ready when the child count equals the number of
        // ids.
        idleUntil("the cart", () -> items.getChildCount() == productIds.length);
        return cart;
    }

    @Test
    public void anAddedProductIsInTheCart() {
        ShoppingCartActivity cart = cartWith(logIn(), "102");
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        assertEquals("Turmeric Tablets", ((TextView) items.getChildAt(0).findViewById(R.id.cart_item_tv_name)).getText().toString());
        // The grand total includes the rupee sign and two decimals, so a change to price
        // formatting breaks this as much as a wrong sum.
        assertEquals("₹349.00", ((TextView) cart.findViewById(R.id.cart_tv_grand_total)).getText().toString());
    }

    @Test
    public void aQuantityPastTheMostKeepsTheCartFromCheckout() {
        ShoppingCartActivity cart = cartWith(logIn(), "102");
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        Spinner quantity = items.getChildAt(0).findViewById(R.id.cart_item_spinner_qty);
        // Choosing the spinner's last entry, without animation, brings up a dialog for typing a
        // quantity instead of picking one.
        quantity.setSelection(quantity.getCount() - 1, false);
        idleUntil("the quantity dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_update_qty)).setText("12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TextView checkout = cart.findViewById(R.id.checkout_tv);
        // 12 exceeds the most allowed, 10, so the checkout text turns into the restriction and the
        // row gets its own message. Both come only after the update is answered, hence the wait.
        idleUntil("the restriction", () -> checkout.getText().toString().equals("You can buy at most 10 of Turmeric Tablets."));
        assertEquals("The most you may buy is 10.", ((TextView) items.getChildAt(0).findViewById(R.id.cart_item_tv_message)).getText().toString());
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        // While the restriction stands, pressing checkout starts no activity at all.
        assertNull(shadowOf(cart).peekNextStartedActivity());
    }

    @Test
    public void aMovedItemIsInTheWishlistAndLeavesTheCart() {
        HomeActivity home = logIn();
        ShoppingCartActivity cart = cartWith(home, "102");
        ((RecyclerView) cart.findViewById(R.id.cart_recycler_view)).getChildAt(0).findViewById(R.id.cart_item_btn_wishlist).performClick();
        // Moving the only item to the wishlist leaves the cart empty, shown by its no-data view.
        idleUntil("the empty cart", () -> cart.findViewById(R.id.cart_no_data_found).getVisibility() == View.VISIBLE);

        // The wishlist is read from the home screen's fragment, so the item must have been stored
        // as a wish, not only dropped from the cart view.
        open(home, R.id.activity_home_btn_wishlist, WishListFragment.class);
        RecyclerView list = home.findViewById(R.id.rvWishlist);
        idleUntil("the wished product", () -> list.getChildCount() == 1);
        assertEquals("Turmeric Tablets", ((TextView) list.getChildAt(0).findViewById(R.id.wish_list_item_product_name)).getText().toString());
    }

    @Test
    public void aRemovedItemLeavesTheCartAndClearingEmptiesIt() {
        ShoppingCartActivity cart = cartWith(logIn(), "102", "104");
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        // The first row is removed and confirmed; the wait is on the rows left, one of two.
        items.getChildAt(0).findViewById(R.id.cart_item_btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("one item left", () -> items.getChildCount() == 1);

        // Clear all also asks for confirmation before emptying the cart.
        cart.findViewById(R.id.action_bar_btn_clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty cart", () -> cart.findViewById(R.id.cart_no_data_found).getVisibility() == View.VISIBLE);
        // Clearing also resets the cart count kept in UserPreferences to "0".
        assertEquals("0", new UserPreferences(cart).getCartCount());
    }

    @Test
    public void aGuestLogsInToCheckOutTheCart() {
        // Skipping login leaves a guest, and cartWith fills that guest's cart from the home screen
        // skipping leads to.
        LoginActivity skipped = next(launch(), LoginActivity.class);
        skipped.findViewById(R.id.activity_login_btn_skip).performClick();
        ShoppingCartActivity cart = cartWith(next(skipped, HomeActivity.class), "102");
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        // The dismiss text does not exist until the snackbar is inflated, hence the null check
        // before isShown.
        idleUntil("the login snackbar", () -> cart.findViewById(R.id.snack_bar_dismiss_tv) != null && cart.findViewById(R.id.snack_bar_dismiss_tv).isShown());
        ((View) cart.findViewById(R.id.snack_bar_dismiss_tv)).performClick();
        // Pressing it asks for the login screen for a result. The test builds LoginActivity from
        // that very intent, logs in, waits for it to finish and returns its result code and intent
        // to the cart.
        Intent request = shadowOf(cart).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_email_id)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.activity_login_et_password)).setText("Secret#123");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        idleUntil("the login", () -> login.isFinishing());
        shadowOf(cart).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // The guest's cart is the customer's now, and checkout goes on.
        RecyclerView items = cart.findViewById(R.id.cart_recycler_view);
        // Once the result arrives the cart reloads behind a dialog. Waiting for the dialog to
        // close and the one row to return keeps checkout from being pressed on a cart still
        // loading.
        idleUntil("the cart again", () -> !ShadowDialog.getLatestDialog().isShowing() && items.getChildCount() == 1);
        idle();
        cart.findViewById(R.id.cart_btn_checkout).performClick();
        // Now logged in, checkout opens CheckoutActivity instead of asking for login.
        next(cart, CheckoutActivity.class);
    }
}
