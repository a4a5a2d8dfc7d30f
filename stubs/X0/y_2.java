// Stand-in for the consent library's main-thread check.
package X0;

import android.os.Looper;

public final class y_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
