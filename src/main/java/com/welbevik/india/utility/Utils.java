package com.welbevik.india.utility;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDownloadComplete;
import com.welbevik.india.pojo.ModelStore;

import java.util.ArrayList;

public class Utils {

    private static final String TAG = "WelbeVik";

    public static void showLog(String message) {
        showLog(TAG, message);
    }

    public static void showLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void showToast(Context context, String message) {
        if (context != null && !isNullOrEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void hideKeyboard(Activity activity) {
        Functions.hideKeyboard(activity);
    }

    /**
     * A large or extra large screen counts as a tablet.
     */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A missing value may also come as "null", or as "N/A" from a social profile.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null") || value.equals("N/A");
    }

    public static String capitalizeInitial(String value) {
        return isNullOrEmpty(value) ? "" : Functions.capitalizeInitial(value);
    }

    public static String capitalizeEveryInitial(String value) {
        if (isNullOrEmpty(value)) return "";
        StringBuilder builder = new StringBuilder();
        for (String word : value.split(" ")) {
            if (builder.length() > 0) builder.append(" ");
            builder.append(word.isEmpty() ? word : Functions.capitalizeInitial(word));
        }
        return builder.toString();
    }

    /**
     * The store whose id is saved in the preferences, from the saved store list; the first store
     * when none matches, and an empty store when there is no list, so never null.
     */
    public static ModelStore getCurrentStore(Context context) {
        UserPreferences preferences = new UserPreferences(context);
        ArrayList<ModelStore> stores = null;
        if (!TextUtils.isEmpty(preferences.getStores())) {
            stores = new Gson().fromJson(preferences.getStores(), new TypeToken<ArrayList<ModelStore>>() {
            }.getType());
        }
        if (stores == null || stores.isEmpty()) {
            return new ModelStore();
        }
        for (ModelStore store : stores) {
            if (store.getStoreId().equals(preferences.getStoreId())) {
                return store;
            }
        }
        return stores.get(0);
    }

    /**
     * Text that is not a number reads as 0.
     */
    public static double getDouble(String value) {
        try {
            return Double.parseDouble(value.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInteger(String value) {
        return (int) getDouble(value);
    }

    public static RequestOptions getRequestOptions() {
        return new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int convertDpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * What a parser gives back when it has no model: false when the store has the extension
     * disabled, anything else (null for an empty or malformed body) an error.
     */
    public static void handleFailureResponse(Activity activity, Object parseResult) {
        DialogUtils.hideProgressDialog();
        if (parseResult instanceof Boolean && !((Boolean) parseResult)) {
            Functions.showExtensionDisabled(activity);
        } else {
            DialogUtils.showErrorDialog(activity, activity.getString(R.string.sorry),
                    activity.getString(R.string.sever_unexpected_error));
        }
    }

    public static boolean isScrollable(HorizontalScrollView scrollView) {
        View child = scrollView.getChildAt(0);
        return child != null && child.getWidth() > scrollView.getWidth();
    }

    /**
     * Fills the space around an image with the colour of its top left pixel.
     */
    public static void setBackgroundColor(Bitmap bitmap, ImageView imageView) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            imageView.setBackgroundColor(bitmap.getPixel(0, 0));
        }
    }

    public static void setBackgroundColor(Activity activity, String imageUrl, final ImageView imageView) {
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setBackgroundColor(resource, imageView);
            }
        });
    }

    /**
     * The badge text of a discount, e.g. "15" becomes "15% Off".
     */
    public static String setupPriceWithDiscount(Activity activity, String discount) {
        return discount + "% " + activity.getString(R.string.per_off_string);
    }

    /**
     * A snackbar whose action opens the app's system settings, for a permission denied for good;
     * the settings screen answers the activity under requestCode.
     */
    public static void showSettingSneakBar(final Activity activity, View rootView, final int requestCode) {
        Snackbar.make(rootView, activity.getString(R.string.allow_permission_msg), Snackbar.LENGTH_LONG)
                .setAction(activity.getString(R.string.open_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                }).show();
    }

    /**
     * Downloads the file into the public downloads folder through the system's download manager,
     * and calls back when that download is complete.
     */
    public static void startFileDownloading(final Activity activity, String url, final OnDownloadComplete listener) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                activity.unregisterReceiver(this);
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                boolean successful = cursor != null && cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                if (cursor != null) cursor.close();
                if (!successful) return;
                showToast(activity, activity.getString(R.string.file_downloded_successfully));
                listener.onCompleted();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
