// Stand-in for the Instant Apps check: whether the app runs as an instant app.
package F0;

import android.content.Context;

public final class a_2 {
    public static boolean m(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
