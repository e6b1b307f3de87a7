package com.welbevik.india.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.userprofile.UserProfileFragment;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest extends StoreTest {
    private static void shot(Activity activity, String name) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        HomeActivity home = logIn();
        LinearLayout categories = home.findViewById(R.id.activity_home_category_container);
        idleUntil("c", () -> categories.getChildCount() > 0);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i)).getText().toString().equals("Fitness")) categories.getChildAt(i).performClick();
        }
        idleUntil("p", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProductsFragment);
        long t = System.currentTimeMillis() + 2000; idleUntil("w", () -> System.currentTimeMillis() > t);
        shot(home, "u-list");
        home.findViewById(R.id.product_header_view_toggle).performClick();
        shot(home, "u-grid");
        home.findViewById(R.id.activity_home_tv_username).performClick();
        idleUntil("pr", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof UserProfileFragment);
        shot(home, "u-profile");
        ModelOrderSuccess order = OrdersTest.placeOrder(home);
        HomeActivity details = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("notify_order_id", order.getLastOrderId())).setup().get();
        idleUntil("o", () -> details.findViewById(R.id.row_order_details_product_list_tv_product_name) != null);
        shot(details, "u-order");
        shot(Robolectric.buildActivity(PaymentCardActivity.class).setup().get(), "u-card");
    }
}
