// Stand-in for Play services' DataHolder (a buffer of rows in cursor windows).
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public final class DataHolder {
    public int m;
    public int p;
    public CursorWindow[] l;
    public Bundle k;

    public int N(int row) {
        return 0;
    }

    public String M(int row, int window, String column) {
        return null;
    }

    public boolean L(int row, int window, String column) {
        return false;
    }

    public void O(String column, int row) {
    }
}
