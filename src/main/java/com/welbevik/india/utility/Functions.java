/*
 * Groups static helpers used by the screens: network and server reachability checks, soft keyboard
 * control, asset JSON loading, dialog, toast and snackbar display, slide-in panel animations,
 * analytics screen hits, and small string and number utilities. Most take the calling Activity for
 * its context or system services and return their result directly. GetScreenSize instead writes
 * the display size into the shared GVs fields. The analytics helper reads its tracker from
 * AppController, and the snackbar action takes its colour from the UserPreferences theme colour.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogDismissListener;
import com.welbevik.india.ui.splash.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Functions {

    /**
     * This method checks internet connection. Only checks if it is connected to network or not.
     */
    public static boolean isNetworkAvailable(Activity activity) {

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] cni = cm.getAllNetworkInfo();

        boolean isWifi = false;
        boolean isMobile = false;

        // Only networks whose type name is WIFI or MOBILE, in any letter case, count; a connected
        // network of any other type leaves both flags false.
        for (NetworkInfo ni : cni) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    isWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    isMobile = true;
        }

        // When neither type is connected, a no-internet toast is shown unless the caller is the
        // splash screen; the return value is the same either way.
        if (!isWifi && !isMobile && !(activity instanceof SplashActivity))
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        return isWifi || isMobile;
    }

    /**
     * Blocks the calling thread for up to timeout milliseconds while opening a connection to url.
     * Any failure, including a malformed url or a timeout, is logged and returns false. Only the
     * connect step is tested, and no response is read.
     */
    public static boolean isConnectedToServer(String url, int timeout) {
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Computes a SHA-1 digest of each signing certificate of this app, Base64-encodes it and logs
     * it under the FBLogin tag. With several signatures, the last one's hash is returned; on any
     * failure the result is null.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            Utils.showLog("FBLogin", "Package Name : " + packageName);

            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                key = new String(Base64.encode(messageDigest.digest(), 0));
                Utils.showLog("FBLogin", "Key Hash : " + key);
            }

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    /**
     * Posts the work to a Handler on the calling thread's Looper, so the focused view is read
     * after the current message finishes. The call must come from a thread that has a Looper, and
     * nothing happens when no view has focus.
     */
    public static void hideKeyboard(final Activity activity) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Runs on the UI thread and requests the keyboard for editText with SHOW_IMPLICIT; a null
     * activity is ignored.
     */
    public static void showKeyboard(final Activity activity, final EditText editText) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
    }

    /**
     * Toggles rather than shows, so if the keyboard is already up this call can hide it; a null
     * activity is ignored.
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * Stores the default display's width and height in pixels into GVs.width and GVs.height;
     * density and dpi are only logged.
     */
    public static void GetScreenSize(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();

        Display display = activity.getWindowManager().getDefaultDisplay();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        float dpi = dm.densityDpi;

        int width = display.getWidth();
        GVs.width = width;
        int height = display.getHeight();
        GVs.height = height;

        Log.e("Density:", String.valueOf("Device Density=" + density + "---" + dpi + "Height=" + height + "Width=" + width));

    }

    /**
     * Reads the asset with a single read into a buffer sized from available(), then decodes it as
     * UTF-8. A missing or unreadable asset returns null.
     */
    public static String loadJSONFromAsset(Activity actv, String filename) {

        String json = null;
        try {

            InputStream is = actv.getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Shows a simple dialog of the warning kind through DialogUtils.
     */
    public static void ShowAlertDialog(Activity context, String title, String message) {
        DialogUtils.showSimpleDialog(context, title, message, "warning");
    }

    public static void showExtensionDisabled(Activity context) {
        DialogUtils.showExtensionDisableDialog(context, context.getString(R.string.extension_desable_title), context.getString(R.string.extension_desable_msg));
    }

    /**
     * Sends a screen-view hit named by the string resource resID; nothing is sent when the
     * fragment or the AppController tracker is null.
     */
    public static void setCurrentFragmentName(Fragment mFragment, int resID) {
        if (mFragment != null) {
            Tracker mTracker = AppController.getTracker();
            if (mTracker != null) {
                mTracker.setScreenName(mFragment.getActivity().getString(resID));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * This method gives android version of device
     *
     * @return int
     */
    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * This function generates a random number from min (inclusive) to max (exclusive)
     *
     * @return int
     */
    public static int getRandomIntNo(int min, int max) {
        // Example: min 5 and max 10 give nextInt(5), a value from 0 to 4, plus 5, so 5 to 9. max
        // must be greater than min, otherwise nextInt throws IllegalArgumentException.
        Random rand = new Random();
        return rand.nextInt(max - min) + min;
    }

    /**
     * This method used for to get only currency code without Price from pattern.
     *
     * @return String
     */
    public static String getCurrencyCode(String str) {
        String amount = "";
        try {
            // Matches runs of characters that are not digits, dots, commas or whitespace,
            // including the empty runs between them.
            Pattern p = Pattern.compile("[^0-9\\.,\\s]*");
            Matcher m = p.matcher(str);


            // Only group 0 exists, and the last non-empty run wins. For "Rs. 1,200.00" the only
            // such run is "Rs", and for "1,200 USD" it is "USD". A price with no letters or
            // symbols returns the empty string, as does any exception.
            while (m.find()) {
                for (int idx = 0; idx < m.groupCount() + 1; idx++) {
                    if (!m.group(idx).isEmpty()) {
                        amount = m.group(idx);
                        Log.v("Currency Code", m.group(idx));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * This method makes the first letter of the string upper case.
     */
    public static String capitalizeInitial(String s) {
        // Requires at least one character, because an empty string makes substring(0, 1) throw.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static void showToast(final Activity activity, final String message) {
        // Does nothing for a null activity or an empty message.
        if (activity != null && !message.isEmpty()) {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            // Any exception from the isShown check is caught, and the finally block still shows
            // the toast.
            try {
                if (toast.getView().isShown()) {
                    toast.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                toast.show();
            }
        }
    }

    /**
     * Opens a side panel only when displayed_content is not already visible. The background view
     * scales to 92% about pivot 0.5, 0.5 with a slight overshoot, and the blur view fades in from
     * 0.1 alpha. The content slides in from one full width of its own to the right.
     */
    public static void slideInRight(View displayed_content, View to_be_shrunk, View blured_view) {
        if (displayed_content.getVisibility() != View.VISIBLE) {
            ScaleAnimation fade_anim = new ScaleAnimation(1f, 0.92f,
                    1f, 0.92f, 1, 0.5f, 1, 0.5f);
            fade_anim.setDuration(400);

            fade_anim.setStartOffset(50);
            fade_anim.setInterpolator(new OvershootInterpolator(1));

            // Fill-after keeps the background at 92% after the animation ends, until another
            // animation, such as the one in slideOutRight, is started on it.
            fade_anim.setFillAfter(true);
            fade_anim.setFillEnabled(true);
            to_be_shrunk.startAnimation(fade_anim);

            AlphaAnimation visibility_anim_forward = new AlphaAnimation(0.1f, 1.0f);
            visibility_anim_forward.setDuration(300);
            blured_view.startAnimation(visibility_anim_forward);
            blured_view.setVisibility(View.VISIBLE);

            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(300);
            displayed_content.startAnimation(anim);

            // Visibility is set right after the animation starts so the view is drawn while it
            // slides in.
            displayed_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of the three-view slideInRight, run only while displayed_content is visible. The
     * background scales from 92% back to full size, the blur view fades out, and the content
     * slides one full width to the right. The blur view and content are set to GONE as soon as
     * their animations start.
     */
    public static void slideOutRight(View displayed_content, View to_be_grown, View blured_view) {
        if (displayed_content.getVisibility() == View.VISIBLE) {
            ScaleAnimation fade_anim = new ScaleAnimation(0.92f, 1f,
                    0.92f, 1f, 1, 0.5f, 1, 0.5f);
            fade_anim.setDuration(300);

            fade_anim.setInterpolator(new OvershootInterpolator(1));

            fade_anim.setFillAfter(true);
            fade_anim.setFillEnabled(true);
            to_be_grown.startAnimation(fade_anim);

            AlphaAnimation visibility_anim_backward = new AlphaAnimation(1.0f, 0.0f);
            visibility_anim_backward.setDuration(300);
            blured_view.startAnimation(visibility_anim_backward);
            blured_view.setVisibility(View.GONE);

            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);


            anim.setDuration(300);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            displayed_content.startAnimation(anim);

            displayed_content.setVisibility(View.GONE);
        }
    }


    /**
     * Single-view form that only slides the view in from one width to the right, with no
     * background scaling or blur.
     */
    public static void slideInRight(final View displayed_content) {
        if (displayed_content.getVisibility() != View.VISIBLE) {
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(300);
            displayed_content.startAnimation(anim);

            displayed_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-view form of slideOutRight; the view becomes GONE as soon as the slide starts.
     */
    public static void slideOutRight(final View displayed_content) {
        if (displayed_content.getVisibility() == View.VISIBLE) {
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);


            anim.setDuration(300);

            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            displayed_content.startAnimation(anim);

            displayed_content.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the action dismisses the snackbar and reports true to listener, while tapping the
     * snackbar body dismisses it and reports false. If the snackbar simply times out, listener is
     * not called. The action text is wrapped in a font tag coloured with the theme colour from
     * UserPreferences.
     */
    public static void showSnackBar(String message, String actionTitle, View ParentView, final OnDialogDismissListener listener) {
        final Snackbar snackbar = Snackbar.make(ParentView, message, Snackbar.LENGTH_LONG);

        // Set an action on it, and a handler
        snackbar.setAction(Html.fromHtml("<font color='" + new UserPreferences(ParentView.getContext()).getThemeColor() + "'>" + actionTitle + "</font>"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
                listener.userInput(true);
            }
        });
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                listener.userInput(false);
            }
        });
        // Below Lollipop, the message text is forced to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            View snackBarView = snackbar.getView();
            TextView snack_txtView = (TextView) snackBarView
                    .findViewById(R.id.snackbar_text);
            snack_txtView.setTextColor(Color.WHITE);
        }
        snackbar.show();
    }
}
