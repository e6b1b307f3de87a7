/*
 * Takes one saved design through the home screen's design list. Its edit button starts the
 * designer for a result, and the designer is built from that recorded intent. Reaching the cart
 * URL is then fed to the designer's web view client, so it finishes with RESULT_OK. Handing that
 * result back to home must open the cart. The same row's delete button, once confirmed, must leave
 * the list showing its empty state.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.byi.BYIFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The customer's designs: edited on the store's designer, which can put one in the cart, and
 * deleted.
 */
public class DesignsTest extends StoreTest {

    @Test
    public void aDesignIsEditedIntoTheCartOrDeleted() {
        HomeActivity home = logIn();
        open(home, R.id.home_action_byi, BYIFragment.class);
        RecyclerView designs = home.findViewById(R.id.frg_byi_recycler_view);
        // The list fills only after the store answers, so the test waits for exactly one row
        // before touching it.
        idleUntil("the design", () -> designs.getChildCount() == 1);

        designs.getChildAt(0).findViewById(R.id.row_byi_product_edit).performClick();
        // Robolectric records the started activity instead of launching it, so the test takes the
        // intent and builds the designer from it.
        Intent edit = shadowOf(home).peekNextStartedActivityForResult().intent;
        ProductDesignActivity designer = Robolectric.buildActivity(ProductDesignActivity.class, edit).setup().get();
        WebView page = designer.findViewById(R.id.product_design_web_view);
        // The loaded URL is also the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/designer/112?design="));
        // No real page loads under Robolectric, so onPageStarted is called directly with the cart
        // path, the navigation the designer answers by finishing with RESULT_OK.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://localhost:8765/checkout/cart/", null);
        assertEquals(Activity.RESULT_OK, shadowOf(designer).getResultCode());
        // receiveResult hands the designer's result to home as the framework would; only after
        // that is the cart expected to open.
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, null);
        next(home, ShoppingCartActivity.class);

        designs.getChildAt(0).findViewById(R.id.row_byi_product_delete).performClick();
        // Deletion waits for the confirmation dialog's OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("no designs", () -> home.findViewById(R.id.frg_byi_no_data_found).getVisibility() == View.VISIBLE);
    }
}
