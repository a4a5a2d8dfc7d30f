package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;
import callbacks.PuzzlePiece;

/**
 * Highlights piece index and animates its bitmap from the piece's position. Kind 0 uses
 * InstantActivity's previewView and any other kind MainActivity's previewImage.
 */
public final class AnimationStartTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final int index;
    public final PuzzlePiece target;
    public final AnimationSet animation;

    public AnimationStartTask(Activity activity, int index, PuzzlePiece piece, AnimationSet animationSet, int i) {
        kind = i;
        this.activity = activity;
        this.index = index;
        target = piece;
        animation = animationSet;
    }

    @Override
    public final void run() {
        AnimationSet animationSet = animation;
        PuzzlePiece piece = target;
        int index = this.index;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                InstantActivity instantActivity = (InstantActivity) activity;
                instantActivity.gameView.highlightIndex = index;
                instantActivity.gameView.invalidate();
                View preview = instantActivity.previewView;
                int left = piece.x;
                // Only the top is shifted, by unitSize; the left margin is the piece's left as is.
                // For example, a piece top of 100 with unitSize 48 gives topMargin 148.
                int top = piece.y + instantActivity.unitSize;
                int cellSize = instantActivity.cellSize;
                // Width is the piece width in units times cellSize, e.g. 3 units at 40 px gives 120
                // px. Height comes from heightFor.
                int width = piece.widthInCells() * cellSize;
                int height = piece.heightFor(instantActivity.cellSize);
                // This cast requires previewView to sit inside a RelativeLayout, otherwise it
                // throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) preview.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                preview.setLayoutParams(layoutParams);
                instantActivity.previewView.setImageBitmap(instantActivity.gameView.getPiece(index).bitmap);
                // Size, position and bitmap are all set before the view is shown and the animation
                // started.
                InstantActivity.showViews(instantActivity.previewView);
                instantActivity.previewView.startAnimation(animationSet);
                return;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.gameView.highlightIndex = index;
                mainActivity.gameView.invalidate();
                // Same sizing rule as kind 0, but the top is shifted by iconSize instead of
                // unitSize.
                MainActivity.setBounds(mainActivity.previewImage, piece.x, piece.y + mainActivity.iconSize, piece.widthInCells() * mainActivity.cellSize, piece.heightFor(mainActivity.cellSize));
                mainActivity.previewImage.setImageBitmap(mainActivity.gameView.getPiece(index).bitmap);
                MainActivity.showViews(mainActivity.previewImage);
                mainActivity.previewImage.startAnimation(animationSet);
                return;
        }
    }
}
