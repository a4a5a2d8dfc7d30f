// Stand-in for the Play Games internal logger.
package games;

import android.util.Log;

public final class Logger {
    public static void checkNotNull(Exception error) {
        if (error == null) {
            throw new NullPointerException();
        }
    }

    public static void warn(String tag, String message, Exception error) {
        Log.w(tag, message, error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
