// Stand-in for small library parts of one name (Play Billing parameters, Play Games achievements/leaderboards calls).
package F;

import android.content.Intent;

public final class b_2 implements Y0.c_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    // The Intent of the screen, for the app to start for result.
    @Override
    public Object b(Y0.l_2 games) {
        switch (this.kind) {
            case 20:
                return new Intent("games.standin.SHOW_ACHIEVEMENTS");
            case 22:
                return new Intent("games.standin.SHOW_LEADERBOARDS");
            default:
                return null;
        }
    }
}
