/*
 * Shows an image-source picker dialog with "gallery" and "capture" radio options, working on
 * behalf of a host fragment found by tag. The "fromProfile" argument picks that host:
 * UserProfileFragment under "UserProfile", otherwise CreateReturnFragment under "Return Details".
 * Choosing capture hands off to the host's own camera-permission flow. Choosing gallery checks
 * storage permission here and then starts a GET_CONTENT picker from the host fragment, so the
 * picked image comes back to the host with Constants.RC_IMAGE_PICKER. Any permission rationale or
 * denied-forever prompts are shown through the host's methods.
 */
package com.welbevik.india.utility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welbevik.india.R;
import com.welbevik.india.ui.createreturn.CreateReturnFragment;
import com.welbevik.india.ui.userprofile.UserProfileFragment;

import java.util.ArrayList;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class ListSingleDialog extends DialogFragment {

    String photo[] = {
            "Choose from gallery", "Capture a photo"
    };

    int status;
    Fragment fragment;
    UserPreferences userPreferences;
    boolean fromProfile = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no arguments, fromProfile stays false and the dialog targets the "Return Details"
        // fragment.
        if (getArguments() != null) {
            fromProfile = getArguments().getBoolean("fromProfile");
        }

        // The tag chosen here must match the casts made later. The fragment under "UserProfile"
        // has to be a UserProfileFragment and the one under "Return Details" a
        // CreateReturnFragment, or tapping OK throws ClassCastException. That fragment must
        // already be in the manager, since a null lookup is only used later.
        if (fromProfile)
            fragment = Objects.requireNonNull(getFragmentManager()).findFragmentByTag("UserProfile");
        else
            fragment = Objects.requireNonNull(getFragmentManager()).findFragmentByTag("Return Details");

        userPreferences = new UserPreferences(getActivity());

        // The button labels are wrapped in a font tag carrying the theme colour and rendered
        // through Html.fromHtml, so getThemeColor must return a colour string the HTML parser
        // accepts.
        String ok = "<font color='" + userPreferences.getThemeColor() + "'>" + getResources().getString(R.string.text_ok) + "</font>";
        String cancel = "<font color='" + userPreferences.getThemeColor() + "'>" + getResources().getString(R.string.text_cancel) + "</font>";

        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));

        /*Creating dynamic custom title programmatically.*/
        TextView title = new TextView(getActivity());
        title.setText("Select Option");
        // setPadding takes raw pixels, so the title's spacing changes with screen density.
        title.setPadding(60, 40, 20, 20);
        title.setTextSize(20F);
        title.setBackgroundColor(Color.WHITE);
        ThemeUtils.setTextColor(title);
        builder.setCustomTitle(title);

        View group = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_layout_choose, null);
        builder.setView(group);
        final RadioGroup rgChooseAction = group.findViewById(R.id.rg_choose_action);
        final RadioButton rbGallery = group.findViewById(R.id.rb_gallery);
        final RadioButton rbCapture = group.findViewById(R.id.rb_capture_photo);

        manageRBTheme(rbCapture);
        manageRBTheme(rbGallery);

        // Gallery is pre-checked, and a radio group cannot be cleared by tapping, so OK always
        // finds one of the two ids.
        rbGallery.setChecked(true);

        builder.setPositiveButton(Html.fromHtml(ok), (dialog, which) -> {
            final int checkedId = rgChooseAction.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_gallery) {
                // The dialog is dismissed after the permission request starts. The callbacks still
                // reach the host through the fragment field kept on this instance.
                askForReadWritePermission();
                dialog.dismiss();
            } else if (checkedId == R.id.rb_capture_photo) {
                if (fromProfile) {
                    dialog.dismiss();
                    ((UserProfileFragment) fragment).askForCameraPermission();
                } else {
                    dialog.dismiss();
                    ((CreateReturnFragment) fragment).askForCameraPermission();
                }
            }
        });
        // Cancel dismisses the DialogFragment itself rather than only the wrapped dialog.
        builder.setNegativeButton(Html.fromHtml(cancel), (dialog, which) -> dismiss());
        return builder.create();
    }

    /**
     * Tints the radio button with the stored secondary colour. The unchecked and checked states
     * get the same colour, so selection does not change the tint. Color.parseColor throws
     * IllegalArgumentException if the stored string is not a valid colour.
     */
    public void manageRBTheme(RadioButton mButton) {
        UserPreferences mPref = new UserPreferences(mButton.getContext());
        CompoundButtonCompat.setButtonTintList(mButton, new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        Color.parseColor(mPref.getSecondaryColor()),
                        Color.parseColor(mPref.getSecondaryColor())
                }
        ));
    }

    public void askForReadWritePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked for the direct path. When it is missing, both
        // READ and WRITE storage permissions are requested together.
        if (rebus.permissionutils.PermissionUtils.isGranted(getActivity(), PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            startGalleryIntent();
        } else {
            PermissionManager.Builder()
                    .permission(PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE
                    )
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                            // If any requested permission was granted, the gallery opens.
                            // Otherwise a denied-forever result sends the user to the host's
                            // settings-style dialog. A plain denial with nothing denied forever
                            // does nothing further.
                            if (permissionsGranted.size() > 0) {
                                startGalleryIntent();
                            } else if (permissionsDeniedForever.size() > 0) {
                                if (fromProfile) {
                                    ((UserProfileFragment) fragment).showDialogDeniedForever();
                                } else {
                                    ((CreateReturnFragment) fragment).showDialogDeniedForever();

                                }
                            }
                        }
                    })
                    .askAgain(true)
                    .askAgainCallback(new AskAgainCallback() {
                        @Override
                        public void showRequestPermission(UserResponse userResponse) {
                            // askAgain(true) makes the library call this before asking again. The
                            // host fragment shows its showCameraPermissionDialog here and receives
                            // the library's UserResponse.
                            if (fromProfile) {
                                ((UserProfileFragment) fragment).showCameraPermissionDialog(userResponse);
                            } else {
                                ((CreateReturnFragment) fragment).showCameraPermissionDialog(userResponse);
                            }
                        }
                    }).ask(getActivity());
        }
    }

    void startGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker is started from the host fragment, not from this dialog, so onActivityResult
        // with RC_IMAGE_PICKER is delivered to that fragment.
        fragment.startActivityForResult(intent, Constants.RC_IMAGE_PICKER);
    }

}
