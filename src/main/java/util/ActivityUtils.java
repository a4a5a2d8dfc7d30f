/*
 * Launches an intent only when some activity can handle it, and reports whether it did.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Starts another screen for result 100, which closes the InstantActivity that asked for it.
 */
public final class ActivityUtils {

    public static boolean startActivity(Activity activity, Intent intent, String label) {
        // false lets the caller fall back to the store page.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.w("ActivityUtils", "No activity can open " + label);
            return false;
        }
        activity.startActivityForResult(intent, 100);
        return true;
    }
}
