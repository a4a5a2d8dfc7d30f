// Stand-in for Play services' per-client connection manager.
package y0;

import com.google.android.gms.common.ConnectionResult;

public final class k_2 {
    public x0.c_2 j;

    public void e() {
    }

    public void b(ConnectionResult result) {
    }
}
