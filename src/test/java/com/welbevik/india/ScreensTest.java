/*
 * Walks the app from launch, past the login skip, to the home screen, then opens the drawer,
 * saving a PNG of the whole window at each step. It uses Robolectric's native graphics and a fixed
 * 360x640dp xhdpi screen, so the images come out the same size each run. It leans on StoreTest's
 * per-test StoreServer and its helpers launch, next and idleUntil.
 */
package com.welbevik.india;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app from its launch to the home screen on the stand-in store,
 * a PNG of each screen it reaches in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest extends StoreTest {

    private static void shot(Activity activity, String name) throws Exception {
        // Draining the main looper first lets queued layout and drawing work finish, so the decor
        // view's width and height are final before the bitmap is sized from them.
        idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs creates the folder if it is missing, and FileOutputStream overwrites any earlier
        // shot of the same name.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startToHome() throws Exception {
        SplashActivity splash = launch();
        shot(splash, "1-splash");
        LoginActivity login = next(splash, LoginActivity.class);
        shot(login, "2-login");
        login.findViewById(R.id.activity_login_btn_skip).performClick();
        HomeActivity home = next(login, HomeActivity.class);
        RecyclerView products = home.findViewById(R.id.rvNewArrivalList);
        idleUntil("the dashboard", () -> products.getChildCount() > 0);
        // The fixed real-time pause gives work running off the main thread time to finish; the
        // idle that follows then runs what that work posted.
        Thread.sleep(1500);
        idle();
        shot(home, "3-home");
        LinearLayout categories = home.findViewById(R.id.activity_home_category_container);
        // The drawer shot is taken only after the categories are filled, and the drawer opens
        // without animation, so a single idle leaves it fully open.
        idleUntil("the categories", () -> categories.getChildCount() > 0);
        ((DrawerLayout) home.findViewById(R.id.activity_home_drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        shot(home, "4-drawer");
    }
}
