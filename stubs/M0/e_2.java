// Stand-in for Play Games' app-shortcuts API client.
package M0;

import android.content.Context;

public final class e_2 {
    public static x0.d q;

    public e_2(Context context, Object activity, x0.d options, x0.a_2 api, x0.f_2 settings) {
    }

    public g1.l_2 c(int method, Object call) {
        return null;
    }
}
