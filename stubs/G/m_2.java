// Stand-in for AndroidX WorkManager's WorkManagerImpl with its database and work-spec lookup.
package G;

import android.content.Context;

public final class m_2 {
    public Database c;

    public static m_2 q(Context context) {
        return null;
    }

    public static final class Database {
        public SpecDao n() {
            return null;
        }
    }

    public static final class SpecDao {
        public O.i_2 h(String id) {
            return null;
        }
    }
}
