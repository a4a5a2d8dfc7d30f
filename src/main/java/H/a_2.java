/*
 * A Runnable whose kind picks the work that run performs, with j and k carrying what that work
 * needs. Kind 6 reports a timed-out purchases query to the listener in k, and kind 23 reveals the
 * demo's finished picture. Every other kind returns without doing anything. Both constructors fill
 * the same three fields.
 */
package H;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.meldatia.game.placeit.DemoActivity;
import com.meldatia.game.placeit.R;

/**
 * Kinds: 5 watches a delegated worker's future (nothing to do here), 6 is the purchases query that
 * ran out of time (j the billing client, k the listener), 23 shows the demo's finished board in
 * viewReference and starts the closing animation (j the DemoActivity, k the Animation).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object j;
    public final Object k;

    public a_2(int kind, Object j, Object k) {
        this.kind = kind;
        this.j = j;
        this.k = k;
    }

    public a_2(Object j, Object k, int kind, boolean retry) {
        this.kind = kind;
        this.j = j;
        this.k = k;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                // No purchases are known when the query times out.
                ((T.p_2) k).a(T.x_2.l, com.google.android.gms.internal.play_billing.Q_2.m);
                return;
            case 23: {
                DemoActivity demo = (DemoActivity) j;
                // The bitmap is read from resultBitmap when run executes, so whatever DemoActivity
                // holds at that moment is shown.
                ImageView view = demo.findViewById(R.id.viewReference);
                view.setImageBitmap(demo.resultBitmap);
                view.setVisibility(View.VISIBLE);
                // The view is made visible before the Animation in k starts, so the animation
                // plays on a shown view.
                view.startAnimation((Animation) k);
                return;
            }
            default:
                return;
        }
    }
}
