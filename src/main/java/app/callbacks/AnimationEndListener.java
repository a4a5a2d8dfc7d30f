/*
 * Completes a piece's animation by snapping the piece into its board slot. Kind 0 serves
 * InstantActivity and any other kind serves MainActivity; the host must be of the matching class
 * or the cast throws. Both branches hide the hint and preview views, mark the piece placed, set
 * its view's bounds from layoutFor, clear the highlight and redraw. The MainActivity branch also
 * resumes the timer, refreshes the layout, saves, and checks for a solved puzzle and a due ad.
 * Repeat and start events do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;
import callbacks.PieceView;
import callbacks.PuzzlePiece;

public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Chooses the host activity class in onAnimationEnd: 0 for InstantActivity, anything else for
     * MainActivity.
     */
    public final int kind;
    public final Activity activity;
    public final PuzzlePiece target;
    /**
     * Position passed to gameView.getPiece; target holds the piece data whose layout gives the
     * final bounds.
     */
    public final int index;

    public AnimationEndListener(Activity activity, PuzzlePiece piece, int i, int k) {
        kind = k;
        this.activity = activity;
        target = piece;
        index = i;
    }

    private void onStartIgnored(Animation animation) {}

    private void onEndIgnored(Animation animation) {}

    private void onRepeatIgnored(Animation animation) {}

    private void onDefaultIgnored(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        int pieceIndex = index;
        PuzzlePiece piece = target;
        Activity host = activity;
        switch (kind) {
            case 0:
                InstantActivity instantActivity = (InstantActivity) host;
                InstantActivity.hideViews(instantActivity, new View[]{instantActivity.hintView, instantActivity.previewView});
                // The piece is marked placed before it snaps to its layout and before
                // checkSolved runs.
                piece.placed = true;
                instantActivity.gameView.getPiece(pieceIndex).setBounds(piece.layoutFor(instantActivity.context, instantActivity.cellSize));
                // -1 clears the highlight that was set when the animation started, so the redraw
                // shows no selected piece.
                instantActivity.gameView.highlightIndex = -1;
                instantActivity.gameView.invalidate();
                InstantActivity.checkSolved(instantActivity);
                return;
            default:
                MainActivity mainActivity = (MainActivity) host;
                MainActivity.hideViews(mainActivity.hintImage, mainActivity.previewImage);
                mainActivity.timerPaused = false;
                piece.placed = true;
                PieceView pieceHolder = mainActivity.gameView.getPiece(pieceIndex);
                // If getPiece returns null, the bounds and state are left alone, but the piece
                // still counts as placed and the board is still saved and checked.
                if (pieceHolder != null) {
                    pieceHolder.setBounds(piece.layoutFor(mainActivity.activity, mainActivity.cellSize));
                    pieceHolder.state = 0;
                }
                mainActivity.gameView.highlightIndex = -1;
                mainActivity.gameView.invalidate();
                mainActivity.updatePieceLayout();
                // saveGame runs after placed is set and the layout is refreshed, so the saved
                // state includes this piece.
                mainActivity.saveGame();
                // The solve check uses the board origin and snapTolerance. checkAdDue runs whether
                // or not the puzzle is solved.
                if (mainActivity.puzzle.isSolved(mainActivity.boardLeft, mainActivity.boardTop, mainActivity.snapTolerance)) input.TouchListener.solved(mainActivity, mainActivity.puzzle);
                mainActivity.checkAdDue();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
