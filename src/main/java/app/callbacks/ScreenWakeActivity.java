/*
 * Base activity that keeps keepScreenOnView's screen-on flag set while the user is active and
 * records each interaction time. Once posted, run reschedules itself and clears the flag after a
 * long idle. Every method here does nothing while keepScreenOnView is null.
 */
package app.callbacks;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

public abstract class ScreenWakeActivity extends Activity implements Runnable {

	public View keepScreenOnView;
	public long lastInteractionTime;

	public void onClick(View v) {
		if (keepScreenOnView == null) {
			return;
		}
		keepScreenOnView.setKeepScreenOn(true);
		lastInteractionTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onResume() {
		if (keepScreenOnView == null) {
			return;
		}
		keepScreenOnView.setKeepScreenOn(true);
		lastInteractionTime = SystemClock.uptimeMillis();
		super.onResume();
	}

	@Override
	public final void onUserInteraction() {
		if (keepScreenOnView == null) {
			return;
		}
		keepScreenOnView.setKeepScreenOn(true);
		lastInteractionTime = SystemClock.uptimeMillis();
		super.onUserInteraction();
	}

	// Lets the screen turn off after three minutes without interaction, checking every ten seconds.
	@Override
	public final void run() {
		// Once the view is null, the loop stops rescheduling.
		if (keepScreenOnView == null) {
			return;
		}
		// uptimeMillis stops during deep sleep, so sleep time does not count as idle.
		if (SystemClock.uptimeMillis() - lastInteractionTime > 180000) {
			keepScreenOnView.setKeepScreenOn(false);
		}
		keepScreenOnView.postDelayed(this, 10000);
	}
}
