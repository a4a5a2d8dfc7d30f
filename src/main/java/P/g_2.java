/*
 * A kind-tagged callback in the style of E.m_2. Method a turns an opened snapshot into a committed
 * cloud save, b unlocks an achievement through a Play Games client, and onSuccess ignores its
 * result. The one-argument constructor copies the payload of an E.m_2 and fixes kind at 0, the
 * product-list kind.
 */
package P;

import app.callbacks.GameProgress;

import com.meldatia.game.placeit.MainActivity;

/**
 * The kind decides what j holds: 0 the product list of a product-details query, 3 a
 * ShortcutManager, 8 the Play Games client to sign in with, 9 the achievement id this Play Games
 * call unlocks, 13 the w0.g_2 holding the snapshots client that commits the cloud save.
 */
public final class g_2 implements g1.a_2, g1.d, Y0.c_2 {
    public final int kind;
    public final Object j;

    public g_2(E.m_2 params) {
        this.kind = 0;
        this.j = params.j;
    }

    public g_2(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }

    /**
     * Cloud save (kind 13): the opened save gets the progress in prefs and is committed.
     */
    @Override
    public final Object a(g1.l_2 task) {
        // task.f() yields the opened save. It is filled with the GameProgress JSON built from
        // MainActivity.prefs, then handed to the snapshots client, and the commit task's f()
        // result becomes this continuation's result.
        Y0.m_2 save = (Y0.m_2) task.f();
        save.j = new GameProgress().toJson(MainActivity.prefs);
        // The cast requires the j of the w0.g_2 to be an E.r_2 that wraps the snapshots client.
        E.r_2 snapshots = (E.r_2) ((w0.g_2) j).j;
        return snapshots.d(save).f();
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final Object b(Y0.l_2 games) {
        games.e((String) j);
        return null;
    }
}
