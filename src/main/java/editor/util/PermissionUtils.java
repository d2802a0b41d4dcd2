/*
 * Runs a callback once a set of runtime permissions is held, asking the system only when one is
 * missing. request either calls onGranted at once or keeps the callback in one static slot and
 * starts the system request. The host activity must then forward its result to
 * onRequestPermissionsResult, which empties the slot and calls onGranted or onDenied. A second
 * request made before the answer replaces the stored callback.
 */
package editor.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: the callback runs at once when every permission is held; otherwise the
 * system asks and the host activity hands the answer to onRequestPermissionsResult.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 0x5A5;

    private static PermissionCallback pending;

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            // Every permission is checked; a single one not granted makes the result false, while
            // an empty list counts as granted.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // The slot is emptied before the callback runs, so a callback that requests again can
        // store a new one.
        PermissionCallback callback = pending;
        pending = null;
        // An empty result array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
