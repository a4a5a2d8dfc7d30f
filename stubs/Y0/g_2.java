// Stand-in for Play Games' client factory.
package Y0;

import android.app.Application;
import android.content.Context;

public final class g_2 {
    public static l_2 a(Application application) {
        return new l_2(application.getSharedPreferences("games_standin", Context.MODE_PRIVATE));
    }
}
