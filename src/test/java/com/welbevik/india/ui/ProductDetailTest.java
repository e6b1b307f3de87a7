/*
 * Exercises the product detail screen against the local store. Most tests open it straight from a
 * product id through productScreen, which waits for the add-to-cart button's tag to show the
 * product has loaded. Each test first checks a rule the screen keeps before it calls the store (a
 * pin code, a chosen option, a grouped quantity, a downloadable link), then the result, read from
 * the cart count, a dialog, a started activity or a DownloadManager request. One test goes from a
 * product list through the image viewer, sharing and the full description to a fresh home screen's
 * recently viewed list; another steps the main looper task by task to time the held quantity
 * button.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.fulldescription.FullDescriptionActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.imgviewpager.ImgViewPagerActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.sampleproduct.SampleProductActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;

import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A product's screen: delivery to a pin code, options, grouped items, buy now, share, a sample.
 */
public class ProductDetailTest extends StoreTest {

    /** Adds the shown product to the cart, and waits for the cart's count the store gives back. */
    private static void addToCart(ProductDetailActivity detail, String count) {
        // Waits for the exact expected text rather than any change, so a count left over from
        // earlier would not pass.
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        TextView shown = detail.findViewById(R.id.action_bar_tv_items_in_shopping_cart);
        idleUntil("the cart count", () -> shown.getText().toString().equals(count));
    }

    @Test
    public void deliveryIsCheckedForAGivenPinCodeOnly() {
        // Product 101's delivery check needs a pin code; with the field empty it is refused by a
        // toast and no call is waited for.
        ProductDetailActivity detail = productScreen("101");
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        assertEquals("Plaese Enter zipcode", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.checkout_et_zip_code)).setText("411045");
        idle();
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        // dialogMessage waits for the app's message dialog, as this answer arrives only once the
        // availability check returns.
        assertEquals("Delivery is available at 411045.\nIt takes 2-3 days.", dialogMessage());
    }

    @Test
    public void aConfigurableProductGoesToTheCartOnlyWithItsOptions() {
        // Product 107 has options; adding before any is chosen is refused with a toast naming the
        // missing Color option.
        ProductDetailActivity detail = productScreen("107");
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        assertEquals("Please select Color", ShadowToast.getTextOfLatestToast());

        View page = detail.getWindow().getDecorView();
        // Blue, the second colour, tapped beside the first; its row's label above it.
        View blue = page.findViewWithTag("50");
        // tap() is used rather than performClick, so the swatch is scrolled into view and reached
        // by a touch as a finger would reach it.
        tap(blue);
        // The swatch sits two levels below its row, and the row's parent is the block that holds
        // the label and the selected-value text.
        View row = (View) blue.getParent().getParent();
        View colours = (View) row.getParent();
        // The selected text must begin with the chosen colour's name; what follows the dash is not
        // checked.
        assertTrue(((TextView) colours.findViewById(R.id.option_selected_option_tv)).getText().toString().startsWith("(Blue - "));
        // The label's bottom is at or above the row's top, so the label is laid out above the
        // swatches and not beside them.
        assertTrue(colours.findViewById(R.id.option_label_tv).getBottom() <= row.getTop());
        // Choosing the option tagged 166 completes the product's options, and only then does the
        // add go through, the cart count reaching 1.
        tap(page.findViewWithTag("166"));
        addToCart(detail, "1");
    }

    @Test
    public void viewedProductsOpenTheirImageAndDescriptionAndAreRecentOnTheDashboard() {
        // Logged in, as the products viewed here are checked at the end on a fresh home screen.
        HomeActivity home = logIn();
        // As a list of products opens one of them.
        ArrayList<ModelProducts> list = new ArrayList<>();
        // Builds the two list entries loadProductDetail is given, each with only an id, a name and
        // the type simple.
        for (String[] product : new String[][]{{"102", "Turmeric Tablets"}, {"104", "Omega 3 Fish Oil"}}) {
            ModelProducts listed = new ModelProducts();
            listed.setId(product[0]);
            listed.setName(product[1]);
            listed.setType("simple");
            list.add(listed);
        }
        // Position 1 opens Omega 3 Fish Oil first, with Turmeric Tablets at position 0 reachable
        // by swiping the product pager.
        HomeActivity.loadProductDetail(home, 1, list);
        ProductDetailActivity detail = productShown(next(home, ProductDetailActivity.class));
        // A click on the product image opens the full-screen viewer at index 0, the image shown.
        detail.findViewById(R.id.product_detail_view_pager_product_image).performClick();
        ImgViewPagerActivity images = next(detail, ImgViewPagerActivity.class);
        assertEquals(0, images.getIntent().getIntExtra("index", -1));
        // Swiped to the next image; once the controls hide, a tap on the photo shows them all, and
        // the image downloaded is the one shown.
        ViewPager pages = images.findViewById(R.id.view_pager);
        // Switching without smooth scroll changes the page at once; two seconds of looper time
        // then let delayed main-looper work run before the checks.
        pages.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Only the thumbnail of the image shown has the wide stroke.
        LinearLayout thumbnails = images.findViewById(R.id.full_screen_image_indicator_container);
        // The stroke width is read by reflection from each drawable's constant state: 4 on index
        // 1, the page swiped to, and 1 on every other thumbnail.
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            assertEquals(i == 1 ? 4 : 1, (int) ReflectionHelpers.getField(thumbnails.getChildAt(i)
                    .findViewById(R.id.product_detail_image_indicator).getBackground().getConstantState(), "mStrokeWidth"));
        }
        PhotoView photo = pages.getChildAt(0).findViewById(R.id.fill_image_photo_view);
        // The photo's tap listener is called directly at the relative centre, 0.5 by 0.5, after
        // which the share control must be visible.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, images.findViewById(R.id.product_detail_view_pager_img_share).getVisibility());
        // Write permission is granted before the download click so a request is queued; its URI
        // must be entry 1 of ProductImageURLs, the image on the page shown.
        shadowOf(images).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        images.findViewById(R.id.product_detail_view_pager_img_download).performClick();
        DownloadManager downloads = (DownloadManager) images.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(images.getIntent().getStringArrayExtra("ProductImageURLs")[1],
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // Shared as the app's own content, which the receiving app may read; as on a device, the
        // public folders are in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The chooser is started after some delay, so it is waited for; the intent it wraps must
        // carry the stream as a content URI with read permission granted.
        images.findViewById(R.id.product_detail_view_pager_img_share).performClick();
        idleUntil("the share", () -> shadowOf(images).peekNextStartedActivity() != null);
        Intent shared = shadowOf(images).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ((ViewPager) detail.findViewById(R.id.activity_product_detail_image_view_pager)).setCurrentItem(1);
        // With the product's image pager moved to its second image, the description toggle opens
        // FullDescriptionActivity, which must still name Omega 3 Fish Oil.
        detail.findViewById(R.id.activity_product_detail_toggle_detail_desc).performClick();
        assertEquals("Omega 3 Fish Oil", next(detail, FullDescriptionActivity.class).getIntent().getStringExtra("name"));
        // Swiped back to the first product listed, which is then viewed too.
        ((ViewPager) detail.findViewById(R.id.activity_product_detail_view_pager)).setCurrentItem(0, false);
        // Idling lets the swipe to Turmeric Tablets be recorded as a view before a new home screen
        // is built.
        idle();

        // The recently viewed RecyclerView may not exist until the dashboard is shown, hence the
        // null check before its rows are counted.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil("the recently viewed", () -> again.findViewById(R.id.rvRecentViewList) != null
                && ((RecyclerView) again.findViewById(R.id.rvRecentViewList)).getChildCount() > 1);
        RecyclerView recent = again.findViewById(R.id.rvRecentViewList);
        // Turmeric Tablets, viewed last, is first, and Omega 3 Fish Oil second, so the list puts
        // the latest view first.
        assertEquals("Turmeric Tablets", ((TextView) recent.getChildAt(0).findViewById(R.id.dashboard_fragment_grid_item_name)).getText().toString());
        // With no offer, no offer's badge.
        assertEquals(View.GONE, recent.getChildAt(0).findViewById(R.id.offerRootLayout).getVisibility());
        assertEquals("Omega 3 Fish Oil", ((TextView) recent.getChildAt(1).findViewById(R.id.dashboard_fragment_grid_item_name)).getText().toString());
    }

    @Test
    public void aGroupedProductGoesToTheCartOnlyWithAQuantityChosen() {
        // Product 108 is grouped; adding while no member has a quantity is refused with a toast.
        ProductDetailActivity detail = productScreen("108");
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        assertEquals("Please buy at least one product.", ShadowToast.getTextOfLatestToast());

        // The member tagged 110 gets two presses of its add button, each followed by idle so the
        // count updates, giving a cart count of 2.
        View strap = detail.getWindow().getDecorView().findViewWithTag("110");
        strap.findViewById(R.id.number_btn_add).performClick();
        idle();
        strap.findViewById(R.id.number_btn_add).performClick();
        idle();
        addToCart(detail, "2");
    }

    @Test
    public void holdingAQuantityButtonStepsByTenAtAPaceUntilLetGo() {
        // No login here; only the quantity stepper of member 110 is driven.
        View strap = productScreen("108").getWindow().getDecorView().findViewWithTag("110");
        View add = strap.findViewById(R.id.number_btn_add);
        TextView count = strap.findViewById(R.id.number_et_count);
        // The long click starts the repeating steps; running a single main-looper task moves the
        // count by ten, to 10.
        add.performLongClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("10", count.getText().toString());
        // The next step waits its turn.
        long first = SystemClock.uptimeMillis();
        while (count.getText().toString().equals("10")) shadowOf(Looper.getMainLooper()).runOneTask();
        // Running one task at a time moves the looper's clock to each task's time, so the uptime
        // elapsed shows the second step came at least 100 ms after the first.
        assertEquals("20", count.getText().toString());
        assertTrue(SystemClock.uptimeMillis() - first >= 100);
        long now = SystemClock.uptimeMillis();
        // An up event on the button ends the hold; a further second of looper time must leave the
        // count at 20, so the repeating steps stopped.
        add.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("20", count.getText().toString());
    }

    @Test
    public void twoBoughtNowWithTheirGiftWrapAreInTheCartAtTheirPrice() {
        // Logged in so buy now can reach the cart; the view tagged 21 is clicked as the gift wrap
        // option.
        logIn();
        ProductDetailActivity detail = productScreen("101");
        detail.getWindow().getDecorView().findViewWithTag("21").performClick();
        ((Spinner) detail.findViewById(R.id.product_detail_qty_spinner)).setSelection(1, false);
        // setSelection(1, false) picks the second quantity without animation, and idle lets the
        // spinner's listener run before buy now.
        idle();
        detail.findViewById(R.id.activity_product_detail_btn_buy_now).performClick();
        // The cart is built again from the intent buy now started, and its subtotal is read from
        // that activity.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, next(detail, ShoppingCartActivity.class).getIntent()).setup().get();
        TextView subtotal = cart.findViewById(R.id.tvSubtotal);
        // The subtotal is waited for rather than asserted, since it appears only once the cart
        // loads; ₹858.00 is the total for two with the gift wrap.
        idleUntil("the cart", () -> subtotal.getText().toString().equals("₹858.00"));
    }

    @Test
    public void aProductIsSharedWithItsAddress() {
        // Product 104 is shared with write permission granted; the wrapped text is the name, a
        // blank line, then the product's address on the store's site.
        ProductDetailActivity detail = productScreen("104");
        shadowOf(detail).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.detail_btn_share).performClick();
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Omega 3 Fish Oil\n\nhttps://welbevik.example/WV-OMG-90", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDownloadableGoesToTheCartWithAChosenLinkAndItsSampleIsShownAndDownloaded() {
        // Product 111 is downloadable; adding with no link chosen is refused with a toast naming
        // Chapters, and ticking the checkbox tagged 2 lets the add through.
        ProductDetailActivity detail = productScreen("111");
        detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).performClick();
        assertEquals("Please select Chapters", ShadowToast.getTextOfLatestToast());
        ((CheckBox) detail.getWindow().getDecorView().findViewWithTag("2")).setChecked(true);
        idle();
        addToCart(detail, "1");

        // The sample link opens SampleProductActivity, rebuilt from the started intent; its web
        // view must have loaded the sample image's URL.
        detail.findViewById(R.id.option_link_sample_textview).performClick();
        SampleProductActivity sample = Robolectric.buildActivity(SampleProductActivity.class, next(detail, SampleProductActivity.class).getIntent()).setup().get();
        String page = shadowOf((WebView) sample.findViewById(R.id.sample_product_web_view)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/media/WV-EBOOK-sample-1.png"));

        shadowOf(sample).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With write permission granted, the download click queues one request whose URI is the
        // same page the web view loaded.
        sample.findViewById(R.id.iv_download).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) sample.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(page, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
