/*
 * Clears MainActivity.timerPaused when its dialog is cancelled, for example by the back key or a
 * touch outside, so the countdown continues. Other kinds leave the flag alone.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.meldatia.game.placeit.MainActivity;

/**
 * Kind 1: cancelling the timed back dialog resumes the countdown that onBackPressed paused.
 */
public final class TimerResumeListener implements DialogInterface.OnCancelListener {
	public final int kind;
	public final MainActivity activity;

	public TimerResumeListener(int k, MainActivity mainActivity) {
		kind = k;
		activity = mainActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (this.kind) {
			case 1:
				activity.timerPaused = false;
				return;
			default:
				return;
		}
	}
}
