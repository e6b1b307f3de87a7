/*
 * Checks storage permission and walks the user through the prompts when it is missing, using the
 * rebus PermissionManager. A plain denial shows a rationale dialog whose OK asks again. A
 * denied-forever result or an ask-again prompt shows a dialog that opens the app's system settings
 * page.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welbevik.india.R;

import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class PermissionUtils {
    public static boolean isGranted(Context context, PermissionEnum permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // checking.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All listed permissions must be granted. An empty argument list returns true.
     */
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    public static void checkWriteStoragePermission(Activity mActivity) {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .callback(new FullCallback() {
                    @Override
                    public void result(@NonNull ArrayList<PermissionEnum> permissionsGranted, @NonNull ArrayList<PermissionEnum> permissionsDenied, @NonNull ArrayList<PermissionEnum> permissionsDeniedForever, @NonNull ArrayList<PermissionEnum> permissionsAsked) {
                        // Only the first entry of each result list is compared, and with a single
                        // permission requested that entry can only be WRITE_EXTERNAL_STORAGE.
                        if (permissionsDeniedForever.size() > 0 && permissionsDeniedForever.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            showDialogDeniedForever(mActivity);
                        } else if (permissionsDenied.size() > 0 && permissionsDenied.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            showDialog(mActivity);
                        }
                    }
                })
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(@NonNull UserResponse userResponse) {
                        // The ask-again prompt goes straight to the settings dialog instead of
                        // showing a rationale first.
                        showDialogDeniedForever(mActivity);
                    }
                })
                .ask(mActivity);
    }

    public static void showDialog(Activity mActivity) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.write_storage_permission_needeed)
                .setMessage(R.string.allow_permission_msg)
                .setPositiveButton(mActivity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    // OK restarts the whole request, so each further denial brings this dialog
                    // back until the user picks "not now".
                    checkWriteStoragePermission(mActivity);
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.dismiss())
                .show();
    }


    public static void showDialogDeniedForever(Activity mActivity) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.write_storage_permission_needeed)
                .setMessage(R.string.write_storage_permission_message)
                .setPositiveButton(mActivity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI with this app's package name makes the settings page open
                    // on this app's details.
                    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    intent.setData(uri);
                    // The result returns to the activity's onActivityResult with
                    // Constants.RC_FROM_SETTING, where the permission can be re-checked.
                    mActivity.startActivityForResult(intent, Constants.RC_FROM_SETTING);
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
