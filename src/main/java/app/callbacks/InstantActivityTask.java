/*
 * Does one of two jobs on InstantActivity, chosen by kind. Kind 0 advances to the next level in
 * levelList, rebuilds the order from the stage once the list is used up, then sets up and shows
 * the board with the hint and preview hidden. Any other kind shows a non-cancelable completion
 * dialog whose finish and cancel buttons pass this task to ExitDialogListener kinds 1 and 0.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.R;

import callbacks.PuzzleRepository;

public final class InstantActivityTask implements Runnable {
    public final int kind;
    public final InstantActivity activity;

    public InstantActivityTask(InstantActivity instantActivity, int i) {
        kind = i;
        activity = instantActivity;
    }

    @Override
    public final void run() {
        InstantActivity instantActivity = activity;
        switch (kind) {
            case 0:
                instantActivity.busy = false;
                instantActivity.listIndex++;
                // Wrap-around: in a 5-item list, listIndex goes from 4 to 5, which is not below
                // the size, so a fresh order is fetched and listIndex resets to 0.
                if (instantActivity.listIndex >= instantActivity.levelList.size()) {
                    instantActivity.levelList = PuzzleRepository.levelOrder(instantActivity.stage);
                    instantActivity.listIndex = 0;
                }
                // The list holds boxed Integers; the cast unboxes the level number and would throw
                // on a null entry.
                instantActivity.levelIndex = (Integer) instantActivity.levelList.get(instantActivity.listIndex);
                instantActivity.setupBoard();
                InstantActivity.showViews(instantActivity.boardContainer);
                InstantActivity.hideViews(instantActivity, new View[]{instantActivity.hintView, instantActivity.previewView});
                return;
            default:
                new AlertDialog.Builder(new ContextThemeWrapper(instantActivity.context, R.style._Theme_D)).setIcon(R.drawable.ic_star_gold).setTitle(R.string.exit_title).setMessage(instantActivity.getString(R.string.challenge_complete) + "\n\n" + instantActivity.getString(R.string.level_order) + "\n\n" + instantActivity.getString(R.string.challenge_complete_hint_message)).setCancelable(false).setNegativeButton(instantActivity.getBoldString(R.string.finish), new ExitDialogListener(this, 1)).setNeutralButton(R.string.cancel, new ExitDialogListener(this, 0)).show();
                return;
        }
    }
}
