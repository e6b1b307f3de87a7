// Stand-in for the rebus permissionutils library (not served by the registry): asks for permissions
// through ActivityCompat and sorts the answer into granted, denied and denied for ever.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {

    private static final int REQUEST_CODE = 9090;
    private static PermissionManager pending;

    private final ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private boolean askAgain;
    private AskAgainCallback askAgainCallback;
    private FullCallback callback;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager askAgainCallback(AskAgainCallback askAgainCallback) {
        this.askAgainCallback = askAgainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(final Activity activity) {
        if (PermissionUtils.isGranted(activity, permissions.toArray(new PermissionEnum[0]))) {
            answer(activity, new ArrayList<>(permissions), new ArrayList<>());
            return;
        }
        boolean rationale = false;
        for (PermissionEnum permission : permissions) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.toString());
        }
        if (askAgain && rationale && askAgainCallback != null) {
            askAgainCallback.showRequestPermission(new AskAgainCallback.UserResponse() {
                @Override
                public void result(boolean askAgain) {
                    if (askAgain) request(activity);
                    else answer(activity, new ArrayList<>(), new ArrayList<>(permissions));
                }
            });
        } else {
            request(activity);
        }
    }

    private void request(Activity activity) {
        pending = this;
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) names[i] = permissions.get(i).toString();
        ActivityCompat.requestPermissions(activity, names, REQUEST_CODE);
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionManager manager = pending;
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionEnum permission : manager.permissions) {
                if (!permission.toString().equals(permissions[i])) continue;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permission);
                else denied.add(permission);
            }
        }
        manager.answer(activity, granted, denied);
    }

    private void answer(Activity activity, ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied) {
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (PermissionEnum permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.toString())) {
                deniedForever.add(permission);
            }
        }
        if (callback != null) {
            callback.result(granted, denied, deniedForever, new ArrayList<>(permissions));
        }
    }
}
