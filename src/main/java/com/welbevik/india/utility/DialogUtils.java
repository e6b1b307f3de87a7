/*
 * Builds and shows the app's modal dialogs on top of a caller's activity: one shared progress
 * spinner held in a static field, plus one-off alerts inflated from the same layout with an icon,
 * a title, a message and buttons. Each alert method first hides the spinner, then fills the layout
 * and shows either the single button or the two-button group, themed by ThemeUtils. Its click
 * handlers dismiss the alert, then either finish the activity, route back through the current
 * fragment or HomeActivity, recreate the activity, or report to a listener or callback. Every
 * alert is non-cancelable, so the user must press one of its buttons to close it.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.ui.contactus.ContactUsFragment;
import com.welbevik.india.ui.createreturn.CreateReturnFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.map.MapActivity;
import com.welbevik.india.ui.notification.NotificationFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.paypalsdk.PaypalSdkActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.returnlist.ReturnListFragment;
import com.welbevik.india.ui.splash.SplashActivity;
import com.welbevik.india.ui.trackorder.TrackOrderFragment;
import com.welbevik.india.ui.wishlist.WishListFragment;
import com.welbevik.india.ui.writereview.WriteReviewFragment;

import rebus.permissionutils.AskAgainCallback;

/**
 * Holds only static helpers; the one piece of shared state is progressDialog, and every alert
 * method calls hideProgressDialog first so a spinner is never left running under an alert.
 */
public class DialogUtils {

    /**
     * One shared progress dialog for the whole app. It is bound to the activity that created it,
     * so a showProgressDialog from another activity replaces it with a new dialog for that
     * activity.
     */
    private static ProgressDialog progressDialog;

    /*This is used to show the progress buffer*/
    public static void showProgressDialog(Activity mActivity, String msg) {

        // The dialog is created only when none is held for this activity; a second call from the
        // same activity reuses it and only updates the text and colour.
        if (progressDialog == null || progressDialog.getOwnerActivity() != mActivity) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setOwnerActivity(mActivity);
        }

        // The dialog is shown before setContentView because an AlertDialog-based dialog installs
        // its own content when it is first created on show(). Setting the custom layout afterwards
        // replaces that default content rather than being overwritten by it.
        progressDialog.show();
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        // Both lookups read views from custom_progress_dialog, so they return null if that layout
        // lacks the tvMsg or progressbar ids.
        TextView tvMsg = progressDialog.findViewById(R.id.tvMsg);
        ProgressBar progressBar = progressDialog.findViewById(R.id.progressbar);
        tvMsg.setText(msg);
        UserPreferences prefs = new UserPreferences(mActivity);
        // Color.parseColor throws IllegalArgumentException unless the stored theme colour is a
        // valid colour string such as "#1E88E5". SRC_IN keeps the spinner's shape and paints it
        // fully in that colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(prefs.getThemeColor()), PorterDuff.Mode.SRC_IN);
        // With cancel disabled, the back key cannot remove the spinner; only hideProgressDialog or
        // a new alert method takes it down.
        progressDialog.setCancelable(false);
    }

    /*This will hide the dialog*/
    public static void hideProgressDialog() {

        // A null field means no spinner was created, or the last one was already hidden, so there
        // is nothing to do.
        if (progressDialog == null) {
            return;
        }
        // Only a dialog that is showing is cancelled and dropped. A held dialog that is no longer
        // showing stays in the field, and the next showProgressDialog from the same activity
        // reuses it.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
            // Clearing the field makes the next showProgressDialog build a new dialog, even when
            // it is called from the same activity.
            progressDialog = null;
        }
    }

    /**
     * Shows a one-button notice whose icon depends on warning: true gives the warning icon, false
     * gives the cancel icon. The button only closes the dialog, except on SplashActivity, where it
     * also finishes the activity.
     */
    public static void showImageDialog(Activity mActivity, String title, String desc, boolean warning) {

        DialogUtils.hideProgressDialog();
        // The layout is inflated with no parent and is not attached, because the dialog adopts it
        // through setView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        if (warning) {
            ivIcon.setImageResource(R.drawable.ic_warning);
        } else {
            ivIcon.setImageResource(R.drawable.ic__vector_cancel);
        }
        // Hiding the two-button group leaves dBtnSingleOkay as the only action in the dialog.
        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnBack);

        tvTitle.setText(title);
        tvMsg.setText(desc);

        btnBack.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (mActivity instanceof SplashActivity) {
                mActivity.finish();
            }
        });
        dialog.show();
    }

    /**
     * Shows an exclamation notice whose only button reads Exit and always leaves the current
     * screen.
     */
    public static void showExtensionDisableDialog(Activity mActivity, String title, String desc) {

        DialogUtils.hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_vector_exclamation);
        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnBack);
        btnBack.setText(mActivity.getString(R.string.text_exit));

        tvTitle.setText(title);
        tvMsg.setText(desc);

        btnBack.setOnClickListener(view1 -> {
            dialog.dismiss();

            // On HomeActivity, LoginActivity or SplashActivity the activity simply finishes.
            if (mActivity instanceof HomeActivity || mActivity instanceof LoginActivity || mActivity instanceof SplashActivity) {
                mActivity.finish();
            } else {

                // Any other activity starts HomeActivity with exit=true and then finishes itself.
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the new
                // HomeActivity becomes its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("exit", true);
                mActivity.startActivity(intent);
                mActivity.finish();
            }

        });
        dialog.show();
    }

    /**
     * Shows a warning whose title is always the alert string; pressing OK closes the dialog and
     * finishes the calling activity.
     */
    public static void showDialogToFinishActivity(Activity mActivity, String msg) {

        DialogUtils.hideProgressDialog();
        String title = mActivity.getString(R.string.alert);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_warning);
        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnBack);
        btnBack.setText(mActivity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnBack.setOnClickListener(view41 -> {
            dialog.dismiss();
            mActivity.finish();
            // The slide-out transition is requested only after finish(), once the activity is
            // already closing.
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        });
        dialog.show();
    }

    /**
     * Shows a one-button warning; on OK the user is sent back from the screen now shown in
     * fragment_container, or out of the activity.
     */
    public static void showConnectionErrorDialog(Activity mActivity, String title, String msg) {

        hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnBack);
        ivIcon.setImageResource(R.drawable.ic_warning);
        llTwoActionCallBack.setVisibility(View.GONE);
        btnBack.setText(mActivity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnBack.setOnClickListener(view41 -> {
            dialog.dismiss();

            // For track order screen
            Fragment fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Track order and notification screens handle going back through their own goBack().
            // The later screens just pop the top entry of the fragment back stack, and each match
            // returns so only one step is taken.
            if (fragment instanceof TrackOrderFragment) {
                ((TrackOrderFragment) fragment).goBack();
                return;
            }

            // For notification screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof NotificationFragment) {
                ((NotificationFragment) fragment).goBack();
                return;
            }

            // For wish list screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof WishListFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // For products screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ProductsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // For contact us screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ContactUsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For order detail screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof OrderDetailsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For write review screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof WriteReviewFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For Create return screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof CreateReturnFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For Create return list screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ReturnListFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // With no listed fragment showing, HomeActivity, LoginActivity and SplashActivity are
            // finished directly.
            if (mActivity instanceof HomeActivity) {
                mActivity.finish();
            } else if (mActivity instanceof LoginActivity || mActivity instanceof SplashActivity) {
                mActivity.finish();
            } else {

                // Any other activity is replaced by a new HomeActivity on a cleared task with
                // exit=true, the same way as in showExtensionDisableDialog.
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("exit", true);
                mActivity.startActivity(intent);
                mActivity.finish();
            }

        });

        dialog.show();
    }

    /**
     * Shows a warning with Retry and Close buttons. Retry rebuilds the current activity; Close
     * uses the same back routing as showConnectionErrorDialog.
     */
    public static void changeToRetryDialog(Activity mActivity, String title, String msg) {

        hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        Button btnCancel = view.findViewById(R.id.dBtnCancel);
        Button btnRetry = view.findViewById(R.id.dBtnOk);

        ThemeUtils.setPrimaryLayoutDrawable(btnRetry);
        ThemeUtils.setSecondaryLayoutDrawable(btnCancel);
        btnRetry.setText(mActivity.getString(R.string.retry));
        btnCancel.setText(mActivity.getString(R.string.text_close));
        // The single button is hidden and the two-button group is left visible, the reverse of the
        // one-button dialogs.
        btnBack.setVisibility(View.GONE);

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_warning);
        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnRetry.setOnClickListener(view40 -> {
            dialog.dismiss();
            // recreate() destroys and rebuilds the activity, so its setup, including whatever load
            // failed, runs again from the start.
            mActivity.recreate();
        });

        // The fragment checks follow the same order as showConnectionErrorDialog, except that
        // order detail is tested before contact us here. Because only the fragment currently in
        // the container can match, the order does not change which branch runs.
        btnCancel.setOnClickListener(view41 -> {
            dialog.dismiss();

            // For track order screen
            Fragment fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof TrackOrderFragment) {
                ((TrackOrderFragment) fragment).goBack();
                return;
            }

            // For notification screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof NotificationFragment) {
                ((NotificationFragment) fragment).goBack();
                return;
            }

            // For wish list screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof WishListFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // For products screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ProductsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // For order detail screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof OrderDetailsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For contact us screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ContactUsFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }
            // For write review screen
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof WriteReviewFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // For Create return and Return list screens
            fragment = ((AppCompatActivity) mActivity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Create return and return list screens share one test here; both are handled by
            // popping the back stack.
            if (fragment instanceof CreateReturnFragment || fragment instanceof ReturnListFragment) {
                ((AppCompatActivity) mActivity).getSupportFragmentManager().popBackStack();
                return;
            }

            // Outside the listed fragments, the same activity rules apply: HomeActivity,
            // LoginActivity and SplashActivity finish, and any other activity restarts
            // HomeActivity on a cleared task.
            if (mActivity instanceof HomeActivity) {
                mActivity.finish();
            } else if (mActivity instanceof LoginActivity || mActivity instanceof SplashActivity) {
                mActivity.finish();
            } else {

                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("exit", true);
                mActivity.startActivity(intent);
                mActivity.finish();
            }

        });

        dialog.show();
    }

    /**
     * Shows a one-button message whose icon depends on type; the OK button only closes the dialog
     * and never ends the activity.
     */
    public static void showSimpleDialog(Activity activity, String title, String msg, String type) {

        DialogUtils.hideProgressDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnOk = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnOk);

        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);
        ivIcon.setImageResource(R.drawable.ic_warning);

        // Switching on a null type throws NullPointerException. As examples, "success" gives the
        // checked icon, while "error", "warning" or any other string such as "info" gives the
        // warning icon.
        switch (type) {
            case "success":
                ivIcon.setImageResource(R.drawable.ic_vector_checked);
                break;
            case "error":
                ivIcon.setImageResource(R.drawable.ic_warning);
                break;
            case "warning":
                ivIcon.setImageResource(R.drawable.ic_warning);
                break;
            default:
                ivIcon.setImageResource(R.drawable.ic_warning);
        }
        btnOk.setText(activity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Shows a warning with OK. The activity is finished only on SplashActivity or
     * PaypalSdkActivity; on any other screen the dialog just closes.
     */
    public static void showErrorDialog(Activity mActivity, String title, String msg) {

        hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_warning);
        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnBack = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnBack);
        btnBack.setText(mActivity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnBack.setOnClickListener(view1 -> {
            dialog.dismiss();
            if (mActivity instanceof SplashActivity || mActivity instanceof PaypalSdkActivity) {
                mActivity.finish();
            }
        });
        dialog.show();
    }


    /**
     * Asks whether to exit, with Yes on the dBtnOk button and No on the cancel button; the title
     * and message always come from string resources.
     */
    public static void showExitDialog(Activity mActivity) {

        hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_question);
        Button btnOk = view.findViewById(R.id.dBtnSingleOkay);
        btnOk.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnCancel = view.findViewById(R.id.dBtnCancel);
        Button btnRetry = view.findViewById(R.id.dBtnOk);
        ThemeUtils.setPrimaryLayoutDrawable(btnRetry);
        ThemeUtils.setSecondaryLayoutDrawable(btnCancel);
        btnRetry.setText(mActivity.getString(R.string.text_yes));
        btnCancel.setText(mActivity.getString(R.string.text_no));

        tvTitle.setText(mActivity.getString(R.string.dialog_title_exit));
        tvMsg.setText(mActivity.getString(R.string.dialog_content_exit));

        btnRetry.setOnClickListener(view40 -> {

            dialog.dismiss();

            // When a LoginActivity was opened with a login_required extra, Yes first starts a
            // fresh LoginActivity on a cleared task with exit=true.
            if (mActivity instanceof LoginActivity && mActivity.getIntent().hasExtra("login_required")) {
                Intent i = new Intent(mActivity, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("exit", true);
                mActivity.startActivity(i);
            }
            // In every case Yes finishes the calling activity, including after the new
            // LoginActivity has been started.
            mActivity.finish();
        });

        // No only closes the dialog and leaves the activity running.
        btnCancel.setOnClickListener(view41 -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows a permission prompt with OK and Not now, and reports the choice to the permission
     * library's callback when one is given.
     */
    public static void showAskAgainPermissionDialog(Activity mActivity, String title, String msg, AskAgainCallback.UserResponse response) {

        DialogUtils.hideProgressDialog();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        ivIcon.setImageResource(R.drawable.ic_warning);
        Button btnOk = view.findViewById(R.id.dBtnSingleOkay);
        btnOk.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnOK = view.findViewById(R.id.dBtnOk);
        Button btnCancel = view.findViewById(R.id.dBtnCancel);
        ThemeUtils.setPrimaryLayoutDrawable(btnOK);
        ThemeUtils.setSecondaryLayoutDrawable(btnCancel);
        btnOK.setText(mActivity.getString(R.string.text_ok));
        btnCancel.setText(mActivity.getString(R.string.not_now));

        // Calling isEmpty() on a null title or msg throws NullPointerException. Empty strings are
        // swapped for the default permission title and message; for example, passing "" and ""
        // shows both defaults.
        if (title.isEmpty()) {
            title = mActivity.getString(R.string.permission_needed);
        }
        if (msg.isEmpty()) {
            msg = mActivity.getString(R.string.allow_permission_msg);
        }

        tvTitle.setText(title);
        tvMsg.setText(msg);

        // OK reports true, which answers the library's request to ask for the permission again.
        btnOK.setOnClickListener(view40 -> {

            dialog.dismiss();
            if (response != null) {
                response.result(true);
            }
        });

        // Not now finishes SplashActivity or MapActivity before reporting false. The callback
        // still runs, because finish() only schedules the activity's teardown.
        btnCancel.setOnClickListener(view41 -> {
            dialog.dismiss();
            if (mActivity instanceof SplashActivity || mActivity instanceof MapActivity) {
                mActivity.finish();
            }
            if (response != null) {
                response.result(false);
            }
        });

        dialog.show();
    }

    /**
     * Shows a two-button alert with a caller-chosen icon drawable. The caller's listener gets
     * onPositiveClick for the dBtnOk button and onNegativeClick for the cancel button.
     */
    public static void showTwoCallBackAlertDialog(Activity activity, String title, String msg, int resId, OnDialogClickListener dismissListener) {

        DialogUtils.hideProgressDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnOk = view.findViewById(R.id.dBtnSingleOkay);
        Button btnCancel = view.findViewById(R.id.dBtnCancel);
        Button btnAllow = view.findViewById(R.id.dBtnOk);
        ThemeUtils.setPrimaryLayoutDrawable(btnAllow);
        ThemeUtils.setSecondaryLayoutDrawable(btnCancel);
        // The single button is hidden, so only the two-button group is visible. The button labels
        // come from the layout, since neither is changed here.
        btnOk.setVisibility(View.GONE);
        ivIcon.setImageResource(resId);
        btnOk.setText(activity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        btnAllow.setOnClickListener(view1 -> {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack it on this one. dismissListener is not null-checked, so a null
            // listener throws when a button is pressed.
            dialog.dismiss();
            dismissListener.onPositiveClick();
        });

        btnCancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            dismissListener.onNegativeClick();
        });

        dialog.show();
    }

    /**
     * Shows a one-button alert with an icon chosen by type; pressing OK closes it and reports to
     * the listener.
     */
    public static void showSingleCallBackAlertDialog(Activity activity, String title, String msg, String type, OnDialogClickListener dismissListener) {

        DialogUtils.hideProgressDialog();
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_layout_with_image, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        ImageView ivIcon = view.findViewById(R.id.dIvIcon);
        TextView tvTitle = view.findViewById(R.id.dTitle);
        TextView tvMsg = view.findViewById(R.id.dMsg);
        Button btnOk = view.findViewById(R.id.dBtnSingleOkay);
        ThemeUtils.setPrimaryLayoutDrawable(btnOk);

        LinearLayout llTwoActionCallBack = view.findViewById(R.id.twoCallBackLayout);
        llTwoActionCallBack.setVisibility(View.GONE);

        // Same type mapping as showSimpleDialog, except that an unknown type gets the question
        // icon instead of the warning icon. A null type throws NullPointerException.
        switch (type) {
            case "success":
                ivIcon.setImageResource(R.drawable.ic_vector_checked);
                break;
            case "error":
                ivIcon.setImageResource(R.drawable.ic_warning);
                break;
            case "warning":
                ivIcon.setImageResource(R.drawable.ic_warning);
                break;
            default:
                ivIcon.setImageResource(R.drawable.ic_question);
        }
        btnOk.setText(activity.getString(R.string.text_ok));

        tvTitle.setText(title);
        tvMsg.setText(msg);

        // Only onPositiveClick is ever called here, since this dialog has no negative button. A
        // null listener throws when OK is pressed.
        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
            dismissListener.onPositiveClick();
        });

        dialog.show();
    }
}
