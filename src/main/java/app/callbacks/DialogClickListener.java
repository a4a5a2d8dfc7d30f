package app.callbacks;

import android.content.DialogInterface;

import app.task.DispatchTask;
import com.meldatia.game.placeit.MainActivity;

/**
 * dispatchTask.target must be an ActivityTimerTask whose activity is a MainActivity, or the casts
 * throw. Kind 0 restarts the timer; other kinds go back to the timed set list, screen 2, and then
 * check whether an ad is due.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DispatchTask holder;

    public DialogClickListener(DispatchTask dispatchTask, int k) {
        kind = k;
        holder = dispatchTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) ((ActivityTimerTask) holder.target).activity;
                mainActivity.startTimer();
                return;
            default:
                MainActivity mainActivity2 = (MainActivity) ((ActivityTimerTask) holder.target).activity;
                mainActivity2.showScreen(2);
                mainActivity2.checkAdDue();
                return;
        }
    }
}
