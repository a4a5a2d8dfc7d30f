// Stand-in for AndroidX's SupportSQLiteDatabase.
package z;

import android.database.sqlite.SQLiteDatabase;

public final class b_2 {
    public SQLiteDatabase j;

    public void a() {
    }

    public void j() {
    }

    public void f() {
    }
}
