// Stand-in for AndroidX's ActivityCompat permission request.
package compat;

import androidx.activity.e_2;

public final class PermissionHelper {
    public static void requestPermissions(e_2 activity, String[] permissions, int requestCode) {
        // Nothing is checked here, unlike ActivityCompat, which rejects null or empty permission
        // names.
        activity.requestPermissions(permissions, requestCode);
    }
}
