/*
 * One OnClickListener class serves several MainActivity dialogs. Each button gets its own
 * instance, whose kind selects the action. Every action works on the activity captured at
 * construction.
 */
package callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.callbacks.ConsentInfoUpdateListener;
import app.task.DispatchTask;

import com.meldatia.game.placeit.MainActivity;

/**
 * Kinds 0 and 1 step to the previous and next puzzle, 5 opens the developer page, 6 to 8 answer
 * the consent-denied dialog and 9 and 10 the timed back dialog. The clicked button is ignored.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final int kind;

	public DialogActionListener(MainActivity mainActivity, int k) {
		activity = mainActivity;
		kind = k;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MainActivity activity = this.activity;
		switch (this.kind) {
			case 0:
				// rewardPending is cleared first, so the navigation runs with no reward
				// outstanding.
				activity.rewardPending = false;
				activity.imgPrevClicked(null);
				return;
			case 1:
				activity.rewardPending = false;
				activity.imgNextClicked(null);
				return;
			case 5:
				// Without the Play Store app the exception is ignored.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1000000000000000001"));
					intent.setPackage("com.android.vending");
					activity.startActivity(intent);
				} catch (Exception ignored) {
				}
				return;
			case 6:
				// finish ends the whole activity, and the dialog goes with it.
				activity.finish();
				return;
			case 8:
				// Runs the consent-success path again, synchronously on the click's thread, with a
				// fresh listener around the same activity.
				new DispatchTask(8, new ConsentInfoUpdateListener(activity)).run();
				return;
			case 9:
				// The dialog is dismissed explicitly before the countdown resumes.
				dialog.dismiss();
				activity.timerPaused = false;
				return;
			case 10:
				// The timer is stopped before the activity returns to lastScreen, so leaving the
				// timed game does not keep counting.
				activity.stopTimer();
				activity.showScreen(activity.lastScreen);
				return;
			default:
				// 7: the dialog closes by itself.
				return;
		}
	}
}
