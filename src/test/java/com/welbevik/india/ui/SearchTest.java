/*
 * Checks search from home. Home's search bar starts SearchActivity for a result, the test types or
 * dictates a query there, and the result is handed back to home, which shows ProductsFragment with
 * its matches or an empty view. Each query is stored in SQLController's history, newest first. A
 * scanned barcode does not go back to home; instead, the search screen opens the product whose SKU
 * it names.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.ui.barcodescanner.BarcodeScannerActivity;
import com.welbevik.india.database.SQLController;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Search: a confirmed search is kept in the history and lists the products it finds.
 */
public class SearchTest extends StoreTest {

    /** Searches from home for the text, and hands the search screen's answer back to home. */
    private static SearchActivity search(HomeActivity home, String text) {
        // The search layout starts the search screen for a result. Its intent is used to build the
        // screen, so the result delivered later matches home's request.
        home.findViewById(R.id.activity_home_search_layout).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        EditText edit = ((com.mancj.materialsearchbar.MaterialSearchBar) search.findViewById(R.id.material_search_bar)).getSearchEdit();
        edit.setText(text);
        // The keyboard's search action confirms the query, which stores it and sets the result.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Home receives the search screen's result intent the way the system would deliver it,
        // which opens the product list.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        return search;
    }

    @Test
    public void aSearchIsRememberedAndListsItsProducts() {
        HomeActivity home = logIn();
        SearchActivity search = search(home, "yoga");
        // The newest query heads the history.
        assertEquals("yoga", new SQLController(search).getAllSearchKey().get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        idleUntil("the results", () -> shown(home) instanceof ProductsFragment);
        TextView count = home.findViewById(R.id.product_header_tv_product_count);
        // Only the end, "/3 Items)", is matched, so the number shown before the slash is left
        // open.
        idleUntil("the count", () -> count.getText().toString().endsWith("/3 Items)"));

        // A search with no match, after Home, says so, with a way back to the dashboard.
        Fragment dashboard = open(home, R.id.activity_home_button, DashboardFragment.class);
        search(home, "saffron");
        // Waits for another fragment to replace the dashboard.
        idleUntil("no results", () -> shown(home) != dashboard);
        View shown = shown(home).getView();
        NoDataFoundView empty = shown.findViewById(R.id.frg_product_list_no_data_found);
        idleUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // No results show a count of zero items.
        assertEquals("(0 Items)", ((TextView) shown.findViewById(R.id.product_header_tv_product_count)).getText().toString());
        assertEquals("No products found", empty.getPrimaryMsgView().getText().toString());
        assertEquals("Continue Shopping", empty.getBtnLblView().getText().toString());
        // The button leads back to a visible dashboard.
        empty.getButton().performClick();
        idle();
        assertTrue(shown(home).isVisible());
        assertTrue(shown(home) instanceof DashboardFragment);
    }

    @Test
    public void aScannedBarcodeOpensTheProductWithThatSku() {
        HomeActivity home = logIn();
        home.findViewById(R.id.activity_home_search_layout).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        // Camera permission is granted before the scan button is tapped.
        shadowOf(search).grantPermissions(Manifest.permission.CAMERA);
        ((com.mancj.materialsearchbar.MaterialSearchBar) search.findViewById(R.id.material_search_bar)).getBarcodeScanner().performClick();
        Intent scanner = shadowOf(search).getNextStartedActivityForResult().intent;
        // Scan starts BarcodeScannerActivity for a result.
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());

        // The scanner's decoder is native; what it hands back for a product's barcode is its SKU.
        shadowOf(search).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("barcode", "WV-OMG-90"));
        // The SKU handed back opens its product directly from the search screen.
        ProductDetailActivity detail = productShown(next(search, ProductDetailActivity.class));
        assertEquals("Omega 3 Fish Oil", ((TextView) detail.findViewById(R.id.activity_product_detail_tv_product_name)).getText().toString());
    }

    @Test
    public void aSpokenSearchIsSearchedAndRemembered() {
        HomeActivity home = logIn();
        home.findViewById(R.id.activity_home_search_layout).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((com.mancj.materialsearchbar.MaterialSearchBar) search.findViewById(R.id.material_search_bar)).getMic().performClick();
        Intent voice = shadowOf(search).getNextStartedActivityForResult().intent;
        // The mic starts the speech recognizer for a result.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());

        // What the recognizer heard, most likely first.
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("green tea", "green sea"))));
        // Only the first result, the likeliest, is searched and stored in the history.
        assertEquals("green tea", new SQLController(search).getAllSearchKey().get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }
}
