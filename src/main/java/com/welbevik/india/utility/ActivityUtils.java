/*
 * Static helpers that style an activity's window and choose its enter or exit transition.
 * hideSystemUI branches on the activity's concrete class: the splash screen goes fullscreen, the
 * payment-card and search screens become a dimmed, see-through window over the screen beneath, and
 * any other activity is left unchanged. The four slide helpers read the RTL setting from
 * UserPreferences and swap left and right so the motion follows reading direction. Each of them
 * passes its animations to overridePendingTransition, so it must be called right after
 * startActivity() or finish().
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welbevik.india.R;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.ui.search.SearchActivity;
import com.welbevik.india.ui.splash.SplashActivity;

import java.util.Arrays;
import java.util.Map;

/**
 * Provides methods for controlling activity appearance and fullscreen.
 * Also activity animation utilities are available.
 */
public class ActivityUtils {

    /**
     * Hides navigation bar. And applies overrides in case of specific
     * activities.
     *
     * @param activity
     */
    public static void hideSystemUI(Activity activity) {
        if (activity instanceof SplashActivity) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sticky immersive mode hides both system bars, and an edge swipe shows them only
            // briefly before they hide again.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (activity instanceof PaymentCardActivity || activity instanceof SearchActivity) {
            // The dim amount is written into the window's attribute object before FLAG_DIM_BEHIND
            // is added, so the flag takes effect with the screen below at 50% dimming.
            activity.getWindow().getAttributes().dimAmount = 0.50f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else if (activity instanceof ProductDesignActivity){
            // Do nothing for act
        }
    }

    /**
     * Creates new activity sliding transition from right.
     */
    public static void activitySlideInRightAnimation(Activity activity) {
        UserPreferences userPreferences = new UserPreferences(activity);
        // In RTL the new screen enters from the left instead of the right, while the outgoing
        // screen stays in place under the hold animation.
        if (userPreferences.isRtl()) {
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.hold);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
        }
    }

    /**
     * Creates new activity sliding transition from left.
     */
    public static void activitySlideInLeftAnimation(Activity activity) {
        UserPreferences userPreferences = new UserPreferences(activity);
        if (userPreferences.isRtl()) {
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.hold);
        }
    }

    /**
     * Removes current activity from stack and slides left-to-right the one down in stack.
     */
    public static void activitySlideOutRightAnimation(Activity activity) {
        UserPreferences userPreferences = new UserPreferences(activity);
        if (userPreferences.isRtl()) {
            // Here hold is the entering animation and the slide is the exit, so the screen below
            // stays still while this one moves off; RTL mirrors the side.
            activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_from_left);
        } else {
            activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_from_right);
        }
    }

    /**
     * Removes current activity from stack and slides right-to-left the one down in stack.
     */
    public static void activitySlideOutLeftAnimation(Activity activity) {
        UserPreferences userPreferences = new UserPreferences(activity);
        if (userPreferences.isRtl()) {
            activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_from_right);
        } else {
            activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_from_left);
        }
    }

    /**
     * Returns {@link String} separated key values
     *
     * @param mapParams key=value
     * @return separated key value toString
     */
    public static String getParamValue(Map<String, String> mapParams) {
        // Each entry prints as key=value inside one bracketed, comma-separated list, in the map's
        // iteration order. A map holding id→5 gives "[id=5]", an empty map gives "[]", and a null
        // map throws NullPointerException.
        return Arrays.toString(mapParams.entrySet().toArray());
    }


    public static void setStatusBarColor(Activity activity) {
        UserPreferences userPreferences = new UserPreferences(activity);

        // Status bar colouring is only done from API 21; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A non-null, non-empty theme colour string is parsed with Color.parseColor, which
            // throws IllegalArgumentException for text it cannot read; otherwise the app's
            // colorPrimary resource is used.
            window.setStatusBarColor((userPreferences.getThemeColor() != null && (!userPreferences.getThemeColor().isEmpty()) ? Color.parseColor(userPreferences.getThemeColor()) : activity.getResources().getColor(R.color.colorPrimary)));
        }
}}
