package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.placeit.DemoActivity;
import com.meldatia.game.placeit.GameView;

import callbacks.PuzzlePiece;

/**
 * When the fade ends, the overlay is hidden and piece is marked placed. The selection is reset to
 * -1 and redrawn before nextStep runs.
 */
public final class FadeOutAnimationListener implements Animation.AnimationListener {

	public final DemoActivity activity;
	public final PuzzlePiece piece;

	public FadeOutAnimationListener(DemoActivity activity, PuzzlePiece piece) {
		this.activity = activity;
		this.piece = piece;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		DemoActivity activity = this.activity;
		activity.movingPiece.setVisibility(View.GONE);
		piece.placed = true;
		GameView gameView = activity.gameView;
		gameView.highlightIndex = -1;
		gameView.invalidate();
		activity.nextStep();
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
