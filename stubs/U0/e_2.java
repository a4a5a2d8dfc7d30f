// Stand-in for library parts of one name: a Play Games shortcuts call and the app-set-id store.
package U0;

import android.content.Context;
import android.content.SharedPreferences;

public final class e_2 {
    public Object j;

    public e_2(Object client, Object config, Object dynamic, Object pinned) {
    }

    public static SharedPreferences o(Context context) {
        return null;
    }
}
