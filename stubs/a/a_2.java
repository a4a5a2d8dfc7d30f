// Stand-in for Play services' configuration read and log helper.
package a;

import android.content.Context;

import com.google.android.gms.games.internal.v2.appshortcuts.zzs;

public final class a_2 {
    public static zzs n(Context context) {
        return null;
    }

    public static void e(String tag, String message, Throwable error) {
    }
}
