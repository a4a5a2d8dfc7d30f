// Stand-in for Play services' API call builder.
package androidx.fragment.app;

import com.google.android.gms.common.Feature;

public final class a_2 {
    public int c;
    public Feature[] e;
    public boolean b;
    public U0.e_2 d;

    public static a_2 b() {
        return new a_2();
    }

    public Object a() {
        return null;
    }
}
