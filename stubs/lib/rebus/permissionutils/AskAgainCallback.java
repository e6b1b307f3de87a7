// Stand-in for the rebus permissionutils library (not served by the registry): asked before a denied permission is asked again.
package rebus.permissionutils;

public interface AskAgainCallback {
    void showRequestPermission(UserResponse response);

    interface UserResponse {
        void result(boolean askAgain);
    }
}
