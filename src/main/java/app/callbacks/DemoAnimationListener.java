/*
 * When its animation ends, reveals the DemoActivity's tiles container and removes the reference
 * view; start and repeat events are ignored.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.placeit.DemoActivity;
import com.meldatia.game.placeit.R;

public final class DemoAnimationListener implements Animation.AnimationListener {

	public final DemoActivity activity;

	public DemoAnimationListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Activity activity = this.activity;
		DemoActivity.reveal(activity.findViewById(R.id.tilesContainer));
		// GONE rather than INVISIBLE, so the view also stops taking layout space.
		activity.findViewById(R.id.viewReference).setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Unused
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Unused
	}
}
