/*
 * Dialog button handler for InstantActivity. Its behaviour is fixed by the action given at
 * construction, and the clicked button is ignored. The actions restart into MainActivity on a
 * cleared task, exit the process, clear busy, reopen the quit dialog, or start a new game and
 * schedule a follow-up; unknown actions exit.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.task.DispatchTask;
import util.ActivityUtils;
import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	public final InstantActivity activity;
	public final int action;

	public ConfirmDialogListener(InstantActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InstantActivity activity = this.activity;
		switch (action) {
			case 0:
				Intent appPicker = new Intent(activity.context, MainActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
								Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityUtils.startActivity(activity, appPicker, activity.getString(R.string.app_name));
				break;
			case 1:
				activity.finish();
				System.exit(0);
				break;
			case 2:
				Intent intent = new Intent(activity.context, MainActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
								Intent.FLAG_ACTIVITY_NEW_TASK);
				// If MainActivity cannot be started, the handler falls back to this package's
				// store listing and then exits.
				boolean startResult = ActivityUtils.startActivity(activity, intent, activity.getString(R.string.app_name));
				if (startResult) {
					break;
				}
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
				try {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
					// Pinning the store app's package makes startActivity throw when that app is
					// absent. The exception is ignored, and the exit below still runs.
					marketIntent.setPackage("com.android.vending");
					activity.context.startActivity(marketIntent);
				} catch (Exception e) {
					// Ignored
				}
				activity.finish();
				System.exit(0);
				break;
			case 3:
				// Clearing busy lets ActivityTimerTask resume counting down.
				activity.busy = false;
				break;
			case 4:
				activity.showQuitDialog(true);
				break;
			case 5:
				activity.showQuitDialog(true);
				break;
			case 6:
				activity.quitRequested = true;
				activity.startNewGame();
				// new Handler() binds to the calling thread's looper, here the dialog's UI thread,
				// so the task runs there after 1000 ms.
				new Handler().postDelayed(new DispatchTask(20, this), 1000);
				break;
			default:
				activity.finish();
				System.exit(0);
				break;
		}
	}
}
