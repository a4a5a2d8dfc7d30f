// Stand-in for AndroidX Room's RoomDatabase.
package v;

import android.database.Cursor;

import java.util.concurrent.locks.ReadWriteLock;

public class g_2 {
    public ReadWriteLock h;
    public OpenHelper c;
    public boolean f;

    /**
     * This stub always gives null, unlike Room, whose query returns the query's Cursor.
     */
    public Cursor g(Y0.q_2 query) {
        return null;
    }

    public static final class OpenHelper {
        public z.b_2 C() {
            return null;
        }
    }
}
