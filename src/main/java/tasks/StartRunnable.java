/*
 * Runs one step for an InstantActivity, chosen by kind; only kind 2 does anything.
 */
package tasks;

import com.meldatia.game.placeit.InstantActivity;

/**
 * Kind 2 builds the first board of the InstantActivity and then lets input through again.
 */
public final class StartRunnable implements Runnable {
    public final int kind;
    public final InstantActivity activity;

    public StartRunnable(int kind, InstantActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                activity.setupBoard();
                // busy is cleared only after setupBoard returns, so touches are ignored until the
                // board exists.
                activity.busy = false;
                return;
        }
    }
}
