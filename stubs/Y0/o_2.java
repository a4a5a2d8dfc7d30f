// Stand-in for the Play Games SDK entry (set up once with the app, then asked for it).
package Y0;

import android.app.Application;
import android.content.Context;

public final class o_2 {
    static Application application;

    public static void c(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static void b() {
        if (application == null) {
            throw new IllegalStateException("Play Games is not set up.");
        }
    }

    public static Application a() {
        return application;
    }
}
