// Stand-in for Play Billing's client builder (context, purchases listener, pending-purchase support).
package T;

import android.content.Context;

import com.meldatia.game.placeit.MainActivity;

public final class a_2 {
    public MainActivity c;
    public F.b_2 a;

    public a_2(Context context) {
    }

    // Whether the alternative client is wanted; this builder never asks for it.
    public boolean a() {
        return false;
    }
}
