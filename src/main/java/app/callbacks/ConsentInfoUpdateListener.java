/*
 * Moves the consent SDK's success callback onto the UI thread. It hands itself to DispatchTask, so
 * that task reaches the activity through the public activity field.
 */
package app.callbacks;

import app.task.DispatchTask;

import com.meldatia.game.placeit.MainActivity;

/**
 * Once the consent information is up to date, DispatchTask kind 8 starts ads or loads the form on
 * the UI thread.
 */
public final class ConsentInfoUpdateListener implements X0.u_2 {
	public final MainActivity activity;

	public ConsentInfoUpdateListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		// runOnUiThread runs the task at once when already on the UI thread, otherwise it posts
		// it.
		activity.runOnUiThread(new DispatchTask(8, this));
	}
}
