// Stand-in for AndroidX's ActivityCompat starts for a result.
package compat;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.e_2;

public final class ActivityHelper {
    public static void startIntentSenderForResult(e_2 activity, IntentSender sender, int requestCode, Intent fillIn, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(sender, requestCode, fillIn, flagsMask, flagsValues, extraFlags, options);
    }

    public static void startActivityForResult(e_2 activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
