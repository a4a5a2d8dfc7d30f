/*
 * One callback object whose kind decides what each callback does: b merges a cloud save into the
 * stored progress or logs how a commit ended, c logs failures, and the billing callback logs the
 * result code. Kinds without a case fall through to a silent return.
 */
package g0;

import android.util.Log;

import app.callbacks.GameProgress;

import com.meldatia.game.placeit.MainActivity;

/**
 * Kinds: 1 the consent request's parameters; 2, 3 and 4 the cloud load after sign-in (3 reads the
 * opened save's text, 2 merges it into the progress in prefs, 4 logs a failed open); 5 and 6 the
 * cloud save (5 logs how the commit ended, 6 logs a failed open); 7 logs how a purchase
 * acknowledgement ended.
 */
public final class b_2 implements g1.a_2, g1.b_2, g1.c_2, T.f_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(g1.l_2 task) {
        // Ignores kind: it casts the task's result to Y0.m_2 and passes on its j field as the next
        // result.
        return ((Y0.m_2) task.f()).j;
    }

    @Override
    public final void b(g1.l_2 task) {
        switch (this.kind) {
            case 2: {
                GameProgress cloud = new GameProgress();
                // A failed load or an empty or unreadable save leaves prefs as they are.
                if (task.h() && cloud.parseJson((String) task.f())) {
                    // The local progress is read from prefs, merged with the cloud copy and
                    // written back, so prefs end up holding the merged state rather than either
                    // side alone.
                    new GameProgress(MainActivity.prefs).merge(cloud).save(MainActivity.prefs);
                }
                return;
            }
            case 5:
                Log.i("GamesDebug", task.h() ? "Cloud save committed" : "Cloud save failed: " + task.k);
                return;
            default:
                return;
        }
    }

    @Override
    public final void c(Exception error) {
        switch (this.kind) {
            case 4:
                Log.w("GamesDebug", "Cloud load: no save to open", error);
                return;
            case 6:
                Log.w("GamesDebug", "Cloud save: the save did not open", error);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(T.e_2 result) {
        Log.i("BillingDebug", "Acknowledge result " + result.a);
    }
}
