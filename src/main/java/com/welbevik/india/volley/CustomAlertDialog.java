/*
 * Builds and shows modal AlertDialogs for an Activity: plain notices, yes/no and OK callbacks,
 * exit and retry prompts, quantity and coupon entry, an email-confirmation notice and a permission
 * request. Most public methods fill in a Builder and pass it to showAlertDialog. That method first
 * dismisses whatever dialog the static sDialog holds, so a new dialog replaces the previous one
 * instead of stacking on it. The two entry dialogs attach their own positive-button handler after
 * the dialog is shown, so rejected input keeps the dialog open. Results go back through
 * OnDialogDismissListener, OnUpdateQtyListener or AskAgainCallback.UserResponse.
 * showHtmlContentDialog and showPermissionDialog call show on the builder directly, so sDialog
 * never tracks them.
 */
package com.welbevik.india.volley;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogDismissListener;
import com.welbevik.india.listeners.OnUpdateQtyListener;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.splash.SplashActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rebus.permissionutils.AskAgainCallback;

public class CustomAlertDialog {

    /**
     * Holds the last dialog created by showAlertDialog. It is overwritten on the next show and
     * never set back to null, so after a dismiss it still refers to the closed dialog.
     */
    private static AlertDialog sDialog;

    /**
     * Shared show path for the builder-based dialogs. Nothing happens for a null activity. The
     * previous dialog is dismissed before the new one is created. Any exception from create or
     * show is printed and swallowed, so the caller gets no sign that nothing appeared.
     */
    private static void showAlertDialog(Activity activity, AlertDialog.Builder alertDialogBuilder) {
        if (activity == null)
            return;

        try {
            // Dismissing before reassigning matters because the old dialog can no longer be
            // reached once sDialog points at the new one.
            dismissAlertDialog(activity);
            sDialog = alertDialogBuilder.create();
            sDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity is only checked for null and is otherwise unused. sDialog keeps its reference
     * after the dismiss, and exceptions are printed rather than thrown.
     */
    private static void dismissAlertDialog(Activity activity) {
        if (activity == null)
            return;

        try {
            if (sDialog != null) {
                sDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog with only an OK button and no callback. Cancelable is false, so back presses and
     * outside touches do not close it. A null or empty title leaves the dialog untitled, while the
     * message is set as given.
     */
    public static void showSimpleAlertDialog(final Activity activity, String title, String message) {
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        if (title != null && !title.isEmpty())
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Over the splash screen, OK also finishes SplashActivity instead of just closing
                // the dialog.
                if (activity instanceof SplashActivity)
                    activity.finish();
            }
        });
        showAlertDialog(activity, alertDialogBuilder);
    }

    /**
     * Asks before leaving the current screen. OK dismisses, finishes the activity and then calls
     * ActivityUtils.activitySlideOutRightAnimation. The second button only closes the dialog, so
     * the user stays on the screen.
     */
    public static void showDialogToFinishActivity(final Activity activity, String title, String message) {
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        if (title != null && !title.isEmpty())
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
                ActivityUtils.activitySlideOutRightAnimation(activity);
            }
        });

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.negative_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        showAlertDialog(activity, alertDialogBuilder);
    }


    /**
     * Package-private retry prompt. The positive button calls recreate, which rebuilds the
     * activity and runs its setup again as the retry. The negative button finishes the activity
     * instead.
     */
    static void showRetryDialog(final Activity activity, String title, String message) {
        if (activity == null)
            return;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        if (title != null && !title.isEmpty())
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.negative_text_exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                activity.recreate();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.text_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        showAlertDialog(activity, alertDialogBuilder);
    }

    /**
     * Yes/no question whose answer goes to the listener: true for the positive button, false for
     * the negative one. The dialog cannot be cancelled, so a button click is the only user path
     * that closes it. dialogListener is called without a null check, so it must be non-null.
     */
    public static void showCallBackAlertDialog(final Activity activity, String title, String message, final OnDialogDismissListener dialogListener) {
        if (activity == null)
            return;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        if (title != null && !title.isEmpty())
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.text_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogListener.userInput(true);
            }
        });
        // set negative button message
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.text_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialogListener.userInput(false);
            }
        });
        showAlertDialog(activity, alertDialogBuilder);
    }

    // Only positive button
    public static void showSimpleCallbackDialog(final Activity activity, String title, String message, final OnDialogDismissListener dialogListener) {
        // Because OK is the only button and the dialog cannot be cancelled, the listener is only
        // ever called with true.
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        if (title != null && !title.isEmpty())
            alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogListener.userInput(true);
            }
        });
        showAlertDialog(activity, alertDialogBuilder);

    }

    /**
     * Confirms leaving the app. Both the title and the message come from string resources, so no
     * caller text is involved.
     */
    public static void showExitDialog(final Activity activity) {
        if (activity == null)
            return;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        String title = activity.getString(R.string.dialog_title_exit);
        String message = activity.getString(R.string.dialog_content_exit);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.positive_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // A LoginActivity opened with the login_required extra first starts a fresh
                // LoginActivity carrying exit=true. The NEW_TASK, CLEAR_TOP and CLEAR_TASK flags
                // clear the existing task, so the new instance starts alone. The current activity
                // is finished in either case.
                if (activity instanceof LoginActivity && activity.getIntent().hasExtra("login_required")) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("exit", true);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        });

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.negative_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        showAlertDialog(activity, alertDialogBuilder);
    }

    /**
     * Asks for a quantity. Valid text goes to qtyListener. The negative button reports an empty
     * string, which the caller sees as no change. The title is set even when null.
     */
    public static void showQtyUpdateDialog(final Activity activity, String title, final OnUpdateQtyListener qtyListener) {
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        alertDialogBuilder.setTitle(title);

        // The decor view is passed only so the layout params resolve; attachToRoot is false, so
        // the dialog's setView places the view.
        final View input = activity.getLayoutInflater().inflate(R.layout.update_qty_layout,
                (ViewGroup) activity.getWindow().getDecorView(), false);
        alertDialogBuilder.setView(input);
        alertDialogBuilder.setCancelable(false);

        UserPreferences preferences = new UserPreferences(activity);
        // The theme colour from UserPreferences goes into an HTML font tag, and Html.fromHtml
        // turns that into a coloured span for both button labels.
        String positiveBtnText = "<font color='" + preferences.getThemeColor() + "'>" + activity.getResources().getString(R.string.text_ok) + "</font>";
        alertDialogBuilder.setNegativeButton(Html.fromHtml("<font color='" + preferences.getThemeColor() + "'>" +
                        activity.getResources().getString(R.string.text_cancel) + "</font>"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        qtyListener.validUserInput("");
                        dialog.dismiss();
                    }
                });
        // This empty listener makes AlertDialog create the positive button. The real handler is
        // attached after show and replaces AlertDialog's automatic dismiss-on-click.
        alertDialogBuilder.setPositiveButton(Html.fromHtml(positiveBtnText),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // With cancelable set to false, back presses and outside touches do not trigger this. It
        // runs only when the dialog is cancelled in code, and it reports an empty string like the
        // negative button.
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                qtyListener.validUserInput("");
            }
        });

        // The dialog is shown and its positive button looked up on the UI thread. getButton only
        // returns the button once show has built the dialog, so these two steps must stay in this
        // order.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(activity, alertDialogBuilder);
                sDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean wantToCloseDialog = true;

                        TextInputEditText editText = input.findViewById(R.id.et_update_qty);
                        TextInputLayout textInputLayout = input.findViewById(R.id.qty_dialog_text_input_layout);
                        //Do stuff, check error and if the data is valid, close the dialog
                        String enteredQuandity = editText.getText().toString();

                        // Only an empty entry or the exact string "0" is rejected. For example, ""
                        // shows the empty-quantity error and "0" shows the zero error, while "00"
                        // and "5" are both accepted unchanged.
                        String error = activity.getString(R.string.invalid_qty);
                        if (enteredQuandity.isEmpty()) {
                            wantToCloseDialog = true;
                            error = activity.getString(R.string.qty_can_not_empty);
                        } else if (enteredQuandity.equals("0")) {
                            wantToCloseDialog = true;
                            error = activity.getString(R.string.qty_can_not_0);
                        } else {
                            wantToCloseDialog = false;
                        }

                        // When wantToCloseDialog is true, the error is set on the TextInputLayout
                        // and the dialog stays open. Only false passes the text to the listener
                        // and dismisses the dialog.
                        if (wantToCloseDialog) {
                            textInputLayout.setError(error);
                        } else {
                            qtyListener.validUserInput(enteredQuandity);
                            sDialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    /**
     * Asks for a coupon code. It reuses the quantity layout but switches the field to plain text,
     * replaces the hint and ends overflowing text with an ellipsis. The negative button reports
     * null rather than an empty string. This dialog is cancelable and has no cancel listener, so a
     * back press closes it without calling qtyListener.
     */
    public static void showCouponCodeDialog(final Activity activity, final OnUpdateQtyListener qtyListener) {
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // set title
        alertDialogBuilder.setTitle(activity.getString(R.string.coupon_code));

        // Inflated with no parent, unlike the quantity dialog, so layout params from the root of
        // update_qty_layout are not applied.
        final View input = activity.getLayoutInflater().inflate(R.layout.update_qty_layout, null);
        final EditText editText = input.findViewById(R.id.et_update_qty);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(activity.getString(R.string.enter_coupon_code));
        editText.setEllipsize(TextUtils.TruncateAt.END);
        alertDialogBuilder.setView(input);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.apply_btn_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.negative_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                qtyListener.validUserInput(null);
                dialog.dismiss();
            }
        });

        // Same ordering as the quantity dialog: the positive button exists only after show, so the
        // real handler is attached afterwards on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(activity, alertDialogBuilder);
                sDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean wantToCloseDialog = true;

                        String couponCode = editText.getText().toString();
                        // Any non-empty text is accepted as the coupon, including whitespace. An
                        // empty field shows the quantity-empty string as an error on the EditText
                        // itself, and the dialog stays open.
                        String error = activity.getString(R.string.invalid_qty);
                        if (couponCode.isEmpty()) {
                            wantToCloseDialog = true;
                            error = activity.getString(R.string.qty_can_not_empty);
                        } else {
                            wantToCloseDialog = false;
                        }

                        if (wantToCloseDialog) {
                            editText.setError(error);
                        } else {
                            qtyListener.validUserInput(couponCode);
                            sDialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    /**
     * Shows the email-confirmation text from a string resource, rendered as HTML. The url argument
     * is never displayed. It is only searched for an href when Resend is pressed. The dialog is
     * shown straight from the builder, so it neither replaces nor becomes sDialog.
     */
    public static void showHtmlContentDialog(final Activity activity, final String url) {
        if (activity == null)
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle(activity.getString(R.string.email_confirmation));

        final View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_layout_for_html, null);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(Html.fromHtml(activity.getString(R.string.emal_confirmation_msg)));
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setNegativeButton(activity.getString(R.string.negative_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.text_resend), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // If url holds no href attribute, getLink returns null and Resend just closes the
                // dialog without opening anything.
                String link = getLink(url);
                if (link != null)
                    startWeb(activity, link);
            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Returns the value of the first href attribute, or null when there is none. The non-greedy
     * group stops at the first closing quote, so for the text <a href="abc">x</a> the result is
     * abc. The loop returns on its first match, so it acts as a single check. A null text fails in
     * matcher.
     */
    private static String getLink(String text) {
        Pattern MY_PATTERN = Pattern.compile("href=\"(.*?)\"");
        Matcher m = MY_PATTERN.matcher(text);
        while (m.find()) {
            return m.group(1);
        }
        return null;
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, typically a browser.
     */
    private static void startWeb(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Asks the user to grant a permission. OK reports true to the permission library's callback
     * and Not now reports false. There is no null check on activity here. The dialog keeps the
     * default cancelable setting, so dismissing it with back calls neither result.
     */
    public static void showPermissionDialog(Activity activity, final AskAgainCallback.UserResponse response) {
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.permission_needed))
                .setMessage(activity.getString(R.string.allow_permission_msg))
                .setPositiveButton(activity.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        response.result(true);
                    }
                }).setNegativeButton(activity.getString(R.string.not_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        response.result(false);
                    }
                }).show();
    }
}
