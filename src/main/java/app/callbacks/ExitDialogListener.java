package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.meldatia.game.placeit.InstantActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	public final int action;
	public final InstantActivityTask owner;

	public ExitDialogListener(InstantActivityTask owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// Uses the action given to the constructor, not the clicked button index. 0 exits the
		// process; any other value hides the overlay and restarts the timer.
		switch (action) {
			case 0:
				owner.activity.finish();
				System.exit(0);
				break;
			default:
				InstantActivity activity = owner.activity;
				InstantActivity.hideViews(activity, new View[] { activity.hintView });
				InstantActivity.restartTimer(owner.activity);
		}
	}
}
