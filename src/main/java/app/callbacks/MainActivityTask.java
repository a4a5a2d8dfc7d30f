/*
 * Does one of three jobs on MainActivity, chosen by kind. Kind 0 pulses the hint button. Kind 1
 * moves to the next puzzle and shows the board with the hint and preview hidden. Any other kind
 * clears exitPending.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import com.meldatia.game.placeit.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int k) {
        kind = k;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        switch (kind) {
            case 0:
                View view = mainActivity.hintButton;
                // Any earlier animation is dropped first. The new one fades from 1.0 to 0.3 alpha
                // over 500 ms, reverses, and repeats until cleared.
                view.clearAnimation();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                alphaAnimation.setDuration(500L);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                view.startAnimation(alphaAnimation);
                return;
            case 1:
                // The timer is unpaused before nextPuzzle loads the board.
                mainActivity.timerPaused = false;
                mainActivity.nextPuzzle();
                MainActivity.showViews(mainActivity.boardLayout);
                MainActivity.hideViews(mainActivity.hintImage, mainActivity.previewImage);
                return;
            default:
                mainActivity.exitPending = false;
                return;
        }
    }
}
