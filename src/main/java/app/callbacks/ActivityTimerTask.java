/*
 * Advances an activity's countdown on a Timer thread and then posts a DispatchTask to that
 * activity's UI thread. The kind value picks the activity type: 0 expects a DemoActivity and only
 * posts a task, 1 expects an InstantActivity, and any other value expects a MainActivity.
 */
package app.callbacks;

import android.app.Activity;

import app.task.DispatchTask;
import com.meldatia.game.placeit.DemoActivity;
import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;

import java.util.TimerTask;

public final class ActivityTimerTask extends TimerTask {
	/**
	 * Selects the branch in run and the cast applied to activity, so it must match the activity's
	 * real class.
	 */
	public final int kind;
	public final Activity activity;

	public ActivityTimerTask(Activity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((DemoActivity) activity).runOnUiThread(new DispatchTask(18, this));
				break;
			case 1:
				InstantActivity instantActivity = (InstantActivity) activity;
				// While busy is set the tick is dropped, so elapsed time does not advance.
				if (instantActivity.busy) {
					break;
				}
				// Integer division: a 1000 ms period adds 1, a period of 2500 adds 2, and anything
				// under 1000 adds 0.
				instantActivity.elapsedSeconds += (instantActivity.tickPeriod / 1000);
				instantActivity.secondsLeft = instantActivity.timeLimitSeconds - instantActivity.elapsedSeconds;
				// Clamped at zero, e.g. a limit of 30 and 35 elapsed gives 0.
				if (instantActivity.secondsLeft < 0) {
					instantActivity.secondsLeft = 0;
				}
				// The fields are written on the timer thread, and only the DispatchTask runs on
				// the UI thread.
				instantActivity.runOnUiThread(new DispatchTask(19, this));
				break;
			default:
				MainActivity mainActivity = (MainActivity) activity;
				// While paused, the tick is skipped in the same way as busy above.
				if (mainActivity.timerPaused) {
					break;
				}
				mainActivity.elapsedSeconds += (mainActivity.tickIntervalMillis / 1000);
				mainActivity.secondsLeft = mainActivity.timeLimitSeconds - mainActivity.elapsedSeconds;
				if (mainActivity.secondsLeft < 0) {
					mainActivity.secondsLeft = 0;
				}
				mainActivity.runOnUiThread(new DispatchTask(21,this));
		}
	}
}
