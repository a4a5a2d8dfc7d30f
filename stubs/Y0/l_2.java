// Stand-in for the Play Games client: one local player kept in the app's own "games_standin" preferences.
package Y0;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final SharedPreferences a;
    public final AtomicReference d = new AtomicReference(new g1.f_2());

    public l_2(SharedPreferences store) {
        a = store;
    }

    // Whether the player is signed in, as a finished task of an authentication result.
    public static g1.l_2 a(SharedPreferences store, g1.f_2 source) {
        return new g1.l_2(new J0.a_2(store.getBoolean("signed_in", false)), null);
    }

    // Signs in the player of the call's client.
    public static g1.l_2 b(P.g_2 call) {
        SharedPreferences store = ((l_2) call.j).a;
        store.edit().putBoolean("signed_in", true).commit();
        return a(store, null);
    }

    // Runs a call for the signed-in player; the task fails when nobody is signed in or the call fails.
    public g1.l_2 c(c_2 call) {
        try {
            if (!a.getBoolean("signed_in", false)) {
                throw new IllegalStateException("Not signed in.");
            }
            return new g1.l_2(call.b(this), null);
        } catch (RuntimeException e) {
            return new g1.l_2(null, e);
        }
    }

    // Unlocks an achievement of the player.
    public void e(String achievementId) {
        a.edit().putBoolean("achievement_" + achievementId, true).commit();
    }
}
