// Stand-in for the rebus permissionutils library (not served by the registry): the permissions the app asks for.
package rebus.permissionutils;

import android.Manifest;

/**
 * Only six permissions are here, whereas the library's enum names every dangerous permission.
 */
public enum PermissionEnum {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    CAMERA(Manifest.permission.CAMERA),
    GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
