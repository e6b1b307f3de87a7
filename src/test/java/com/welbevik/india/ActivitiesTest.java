package com.welbevik.india;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.dummy.DummyActivity;
import com.welbevik.india.ui.filter.FilterActivity;
import com.welbevik.india.ui.forgotpassword.ForgotPasswordActivity;
import com.welbevik.india.ui.fulldescription.FullDescriptionActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.imgviewpager.ImgViewPagerActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.map.MapActivity;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;
import com.welbevik.india.ui.paypalsdk.PaypalSdkActivity;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.registration.RegistrationActivity;
import com.welbevik.india.ui.review.ReviewActivity;
import com.welbevik.india.ui.sampleproduct.SampleProductActivity;
import com.welbevik.india.ui.search.SearchActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.ui.splash.SplashActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen of the manifest but the barcode scanner (its decoder is native) opens, with the
 * extras its callers start it with.
 */
public class ActivitiesTest extends StoreTest {

    private static Intent intent(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void everyScreenOpens() {
        ModelPaymentMethod card = new ModelPaymentMethod();
        card.setPaymentCode("ccsave");
        Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<>();
        screens.put(SplashActivity.class, intent(SplashActivity.class));
        screens.put(LoginActivity.class, intent(LoginActivity.class));
        screens.put(HomeActivity.class, intent(HomeActivity.class));
        screens.put(RegistrationActivity.class, intent(RegistrationActivity.class, "fname", "Asha", "lname", "Rao"));
        screens.put(ForgotPasswordActivity.class, intent(ForgotPasswordActivity.class));
        screens.put(ProductDetailActivity.class, intent(ProductDetailActivity.class, "notify_product_id", "101"));
        screens.put(ImgViewPagerActivity.class, intent(ImgViewPagerActivity.class).putExtra("ProductImageURLs", new String[]{"http://localhost:8765/media/a.png"}));
        screens.put(ReviewActivity.class, intent(ReviewActivity.class, "productId", "101", "avg_rating", "70"));
        screens.put(SampleProductActivity.class, intent(SampleProductActivity.class, "productURL", "http://localhost:8765/media/sample.png"));
        screens.put(FullDescriptionActivity.class, intent(FullDescriptionActivity.class, "name", "Mat", "desc", "<p>6 mm</p>"));
        screens.put(ProductDesignActivity.class, intent(ProductDesignActivity.class, "byi_url", "http://localhost:8765/designer/112"));
        screens.put(ShoppingCartActivity.class, intent(ShoppingCartActivity.class));
        screens.put(CheckoutActivity.class, intent(CheckoutActivity.class).putExtra("cart", new ModelCart()).putExtra("is_virtual_only", false));
        screens.put(PaymentCardActivity.class, intent(PaymentCardActivity.class).putExtra("payment_data", card));
        screens.put(PaypalSdkActivity.class, intent(PaypalSdkActivity.class, "method", "paypal_express")
                .putExtra("modelCart", new ModelCart()).putExtra("modelOrderSuccess", new ModelOrderSuccess()));
        screens.put(OrderConfirmationActivity.class, intent(OrderConfirmationActivity.class, "last_order_id", "1001", "total_amount", "₹10.00"));
        screens.put(MapActivity.class, intent(MapActivity.class));
        screens.put(FilterActivity.class, intent(FilterActivity.class, "categoryId", "8"));
        screens.put(SearchActivity.class, intent(SearchActivity.class));
        screens.put(DummyActivity.class, intent(DummyActivity.class));
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
            try {
                Robolectric.buildActivity(screen.getKey(), screen.getValue()).setup();
                idle();
            } catch (Throwable e) {
                failures.add(screen.getKey().getSimpleName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
