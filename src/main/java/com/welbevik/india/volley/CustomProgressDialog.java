/*
 * Shows a single indeterminate spinner ProgressDialog, held in a static field, and dismisses it on
 * request. Both showDialog overloads dismiss the earlier dialog, build the new one on the calling
 * thread and post only show to the UI thread. hideDialog likewise posts the dismiss. With
 * showOnlyFirst true, a dialog that is already visible is left alone and keeps its message.
 */
package com.welbevik.india.volley;

import android.app.Activity;
import android.app.ProgressDialog;

public class CustomProgressDialog {

    /**
     * The most recently created dialog. It stays referenced after being dismissed, and the next
     * showDialog replaces it.
     */
    private static ProgressDialog progressDialog;

    public static void showDialog(final Activity activity, String message) {
        if (activity == null)
            return;

        // The hide posts a dismiss for the old dialog before the field is overwritten, so the
        // earlier spinner is closed rather than orphaned.
        CustomProgressDialog.hideDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    public static void showDialog(final Activity activity, String message, boolean showOnlyFirst) {
        if (activity == null)
            return;

        // For example, calling showDialog(activity, "Saving", true) while a "Loading" spinner is
        // visible returns at once, and "Loading" stays on screen.
        if (showOnlyFirst && progressDialog != null && progressDialog.isShowing())
            return;

        CustomProgressDialog.hideDialog(activity);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    /**
     * Dismiss the current progress dialog
     * */
    public static void hideDialog(Activity activity) {
        if (activity == null)
            return;

        // Nothing has been shown yet, so there is nothing to dismiss.
        if(progressDialog == null)
            return;

        // The dismiss runs on the UI thread on the dialog taken here. The field is not cleared,
        // so a later isShowing check sees the dismissed dialog.
        final ProgressDialog dialog = progressDialog;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

}
