package com.welbevik.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.welbevik.india.retrofit.RetrofitClientInstance;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.splash.SplashActivity;
import com.welbevik.store.StoreServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test against a fresh stand-in store on the port the app's store_url names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreTest.DeviceSpinner.class)
public abstract class StoreTest {

    /** A spinner tells its listener of a choice after its layout, with the chosen view, as a device does. */
    @Implements(AbsSpinner.class)
    public static class DeviceSpinner extends ShadowAdapterView {
    }

    protected StoreServer store;

    @Before
    public void startStore() throws Exception {
        store = new StoreServer(StoreServer.DEFAULT_PORT).start();
        // A test that ends on a click leaves ButterKnife's shared click guard closed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Retrofit answers on the main thread, as its Android platform does on a device.
        ReflectionHelpers.setStaticField(RetrofitClientInstance.class, "retrofit", RetrofitClientInstance.getRetrofitInstance()
                .newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build());
        // A device starts the manifest's providers with the app; Robolectric, when first asked for one.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.welbevik.india.com.squareup.picasso");
        // FileProvider keeps the folders it was first given for the process; each test has its own.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The device's networks are named as a device names them.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @After
    public void stopStore() {
        store.stop();
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, the store's answers arriving meanwhile. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // What is queued runs first, so a click that follows finds ButterKnife's click guard open.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Scrolls the view into sight and taps its middle, as a finger would. */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The activity the given one started next, launched as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        idleUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen home shows on top. */
    protected static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the home screen's entry and returns the screen it opens, once it is shown. */
    protected static Fragment open(HomeActivity home, int entry, Class<? extends Fragment> type) {
        home.findViewById(entry).performClick();
        idleUntil(type.getSimpleName(), () -> type.isInstance(shown(home)));
        return shown(home);
    }

    /** Taps the drawer's category and returns the list shown, once it names the category. */
    protected static ProductsFragment category(HomeActivity home, String name) {
        LinearLayout categories = home.findViewById(R.id.activity_home_category_container);
        idleUntil("the categories", () -> categories.getChildCount() > 0);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i)).getText().toString().equals(name)) categories.getChildAt(i).performClick();
        }
        idleUntil(name, () -> shown(home) instanceof ProductsFragment
                && name.equals(((TextView) shown(home).getView().findViewById(R.id.product_header_tv_category_name)).getText().toString()));
        return (ProductsFragment) shown(home);
    }

    /** The product screen a notification of the product opens, once it shows the product. */
    protected static ProductDetailActivity productScreen(String productId) {
        return productShown(Robolectric.buildActivity(ProductDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailActivity.class).putExtra("notify_product_id", productId)).setup().get());
    }

    /** The product screen, once it shows its product. */
    protected static ProductDetailActivity productShown(ProductDetailActivity detail) {
        idleUntil("the product", () -> detail.findViewById(R.id.activity_product_detail_btn_add_to_cart).getTag() != null);
        return detail;
    }

    /** The message of the dialog the app shows last. */
    protected static String dialogMessage() {
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dMsg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dMsg)).getText().toString();
    }

    /** Picks the photo chooser's entry (gallery or camera), and returns the request it made. */
    protected static Intent photoChooser(Activity from, int entry, String action) {
        idleUntil("the chooser", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(entry)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The screen may have started others for a result before.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        while (!action.equals(started.getAction())) started = shadowOf(from).getNextStartedActivityForResult().intent;
        return started;
    }

    /** Fills in the address form the screen shows, in Karnataka, India. */
    protected static void fillAddress(Activity screen, String street, String city, String postcode) {
        ((EditText) screen.findViewById(R.id.street_address)).setText(street);
        ((EditText) screen.findViewById(R.id.city_address)).setText(city);
        ((EditText) screen.findViewById(R.id.postcode_address)).setText(postcode);
        ((EditText) screen.findViewById(R.id.telephone_address)).setText("9000000001");
        idle();
        screen.findViewById(R.id.country_address).performClick();
        pick("India");
        pick("Karnataka");
    }

    /** Picks the entry of the searchable list the form shows. */
    protected static void pick(String entry) {
        idleUntil(entry, () -> {
            ListView shown = ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                    : find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            return shown != null && shown.getChildCount() > 0 && shadowOf(shown).findIndexOfItemContainingText(entry) >= 0;
        });
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(entry));
        idle();
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** Launches the app and passes its first-run notice: the splash screen, loading the store. */
    protected static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (splash.findViewById(R.id.firstPermissionDialog).getVisibility() == View.VISIBLE) {
            splash.findViewById(R.id.permission_ok).performClick();
        }
        return splash;
    }

    /** Launches the app and logs the store's customer in, giving the home screen it opens. */
    protected static HomeActivity logIn() {
        LoginActivity login = next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.activity_login_et_email_id)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.activity_login_et_password)).setText("Secret#123");
        login.findViewById(R.id.activity_login_btn_login).performClick();
        return next(login, HomeActivity.class);
    }
}
