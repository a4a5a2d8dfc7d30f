/*
 * Turns touches on a GameView into piece drags for either of two activities, reading board,
 * origin, snap tolerance and cell size from whichever one kind selects. A press picks a piece,
 * moves shift it while keeping the grab offset, and release snaps it home if close enough. dropped
 * then sounds, saves or finishes the board for that activity. The drag state lives in this
 * listener between events, and the static solved can finish a board without a listener.
 */
package input;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.callbacks.MainActivityTask;

import callbacks.PieceView;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import callbacks.PuzzleRepository;

import com.meldatia.game.placeit.GameView;
import com.meldatia.game.placeit.InstantActivity;
import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

/**
 * Drags the board's pieces. Kind 1 serves InstantActivity, kind 2 MainActivity. A piece dropped
 * within the activity's tolerance of its place snaps to it; once all pieces are in place the
 * board is solved.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Activity activity;
    /**
     * The sprite held from a successful DOWN until UP or CANCEL; while it is null, moves and
     * releases are not taken.
     */
    private PieceView dragged;
    /**
     * Finger position minus the piece's corner at pickup, so the piece does not jump to put its
     * corner under the finger.
     */
    private int offsetX, offsetY;

    public TouchListener(int k, Activity activity) {
        kind = k;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GameView gameView = (GameView) view;
        Puzzle board;
        int left, top, tolerance, cellSize;
        switch (this.kind) {
            case 1:
                InstantActivity instantActivity = (InstantActivity) activity;
                // No drags while the activity is building a board, but the touch is still
                // consumed.
                if (instantActivity.busy) return true;
                board = instantActivity.board;
                left = instantActivity.boardLeft;
                top = instantActivity.boardTop;
                tolerance = instantActivity.snapTolerance;
                cellSize = instantActivity.cellSize;
                break;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                // The hint shield is up while a hint or a solved board is shown.
                if (mainActivity.hintImage.getVisibility() == View.VISIBLE) return true;
                board = mainActivity.puzzle;
                left = mainActivity.boardLeft;
                top = mainActivity.boardTop;
                tolerance = mainActivity.snapTolerance;
                cellSize = mainActivity.cellSize;
                break;
        }
        // The finger is kept inside the view, so a piece can always be picked up again.
        int fingerX = Math.max(0, Math.min((int) event.getX(), view.getWidth() - 1));
        int fingerY = Math.max(0, Math.min((int) event.getY(), view.getHeight() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // The topmost piece not yet placed whose filled cell is under the finger.
                for (int i = gameView.sprites.size() - 1; i >= 0 && dragged == null; i--) {
                    PuzzlePiece piece = gameView.getPiece(i).piece;
                    char[][] cells = (char[][]) piece.shape.j;
                    // Division truncates toward zero, so a finger up to one cell left of or above
                    // the piece also gives row or column 0; the fingerX >= piece.x and fingerY >=
                    // piece.y tests below exclude that case. Example: cellSize 50, piece.x 100,
                    // finger at 130 gives column 0.
                    int row = (fingerY - piece.y) / cellSize, col = (fingerX - piece.x) / cellSize;
                    if (!piece.placed && fingerX >= piece.x && fingerY >= piece.y && row < cells.length
                            && col < cells[row].length && cells[row][col] != '.') {
                        dragged = gameView.getPiece(i);
                    }
                }
                // Returning false leaves the press unconsumed; later moves and the release also
                // return false because dragged stays null.
                if (dragged == null) return false;
                // state 1 marks the sprite while it is held and is reset to 0 on release; the
                // invalidate redraws the view with it.
                dragged.state = 1;
                offsetX = fingerX - dragged.piece.x;
                offsetY = fingerY - dragged.piece.y;
                gameView.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) return false;
                dragged.piece.x = fingerX - offsetX;
                dragged.piece.y = fingerY - offsetY;
                // Only the piece model moves here; syncLayout pushes its coordinates to the
                // activity's sprite layout.
                syncLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) return false;
                PuzzlePiece piece = dragged.piece;
                dragged.state = 0;
                dragged = null;
                // The release point is applied like a move first, so the snap test uses where the
                // finger actually let go.
                piece.x = fingerX - offsetX;
                piece.y = fingerY - offsetY;
                // Targets are relative to the board origin: with left 40, targetX 60 and tolerance
                // 10, a piece at x 108 is 8 off and snaps to 100, while one at x 111 stays put.
                // Both axes must be within tolerance.
                boolean snapped = Math.abs(piece.x - left - piece.targetX) <= tolerance
                        && Math.abs(piece.y - top - piece.targetY) <= tolerance;
                if (snapped) {
                    piece.x = left + piece.targetX;
                    piece.y = top + piece.targetY;
                }
                syncLayout();
                // isSolved is asked after the snap, so the last piece dropped within tolerance
                // completes the board.
                dropped(board, snapped, board.isSolved(left, top, tolerance));
                return true;
            default:
                return dragged != null;
        }
    }

    private void syncLayout() {
        switch (this.kind) {
            case 1:
                ((InstantActivity) activity).syncPieceMargins();
                return;
            default:
                ((MainActivity) activity).updatePieceLayout();
                return;
        }
    }

    private void dropped(Puzzle board, boolean snapped, boolean solved) {
        switch (this.kind) {
            // Instant board: sound only on a snap, 1 when it also solves the board and 2
            // otherwise; a miss is silent.
            case 1:
                InstantActivity instantActivity = (InstantActivity) activity;
                if (snapped) instantActivity.playSound(solved ? 1 : 2);
                // checkSolved counts the solve and moves on to the next board.
                if (solved) InstantActivity.checkSolved(instantActivity);
                return;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.saveGame();
                if (solved) solved(mainActivity, board);
                else mainActivity.playSound(snapped ? 2 : 3);
                return;
        }
    }

    /**
     * Plays the success sound, records the win, counts it in timed mode and shows the finished
     * board until MainActivityTask kind 1 loads the next puzzle.
     */
    public static void solved(MainActivity activity, Puzzle board) {
        activity.playSound(1);
        SharedPreferences prefs = MainActivity.prefs;
        PuzzleRepository.recordSolved(prefs, activity.setIndex, activity.puzzleIndex);
        prefs.edit().putInt(activity.PLAYED_KEY, prefs.getInt(activity.PLAYED_KEY, 0) + 1).commit();
        activity.updateLevelLabel();
        // One achievement per set, so setIndex must be 0 to 3 or the array index throws.
        activity.unlockAchievements(new int[]{R.string.achievement_set_0, R.string.achievement_set_1,
                R.string.achievement_set_2, R.string.achievement_set_3}[activity.setIndex]);
        if (activity.viewMode == 2) {
            activity.checkCount++;
            // A star for every piece placed without a hint.
            activity.starCount += board.pieces.size() - board.placedCount();
            activity.updateScoreLabels();
        }
        activity.timerPaused = true;
        // Draws every piece bitmap at its margin minus the board origin into a puzzleWidth by
        // puzzleHeight image, so the snapshot has the board's top-left corner at 0,0.
        Bitmap bitmap = Bitmap.createBitmap(activity.puzzleWidth, activity.puzzleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (PieceView sprite : activity.gameView.getPieceViews()) {
            canvas.drawBitmap(sprite.bitmap, sprite.layoutParams.leftMargin - activity.boardLeft,
                    sprite.layoutParams.topMargin - activity.boardTop, null);
        }
        activity.previewBitmap = bitmap;
        // The snapshot sits one iconSize below boardTop, and the board layout is hidden behind the
        // shield while it shows.
        MainActivity.setBounds(activity.previewImage, activity.boardLeft, activity.boardTop + activity.iconSize,
                activity.puzzleWidth, activity.puzzleHeight);
        activity.previewImage.setImageBitmap(bitmap);
        MainActivity.showViews(activity.hintImage, activity.previewImage);
        MainActivity.hideViews(activity.boardLayout);
        // Posted on the calling thread's looper, so solved must run on a thread that has one, as
        // the touch path does.
        new Handler(Looper.myLooper()).postDelayed(new MainActivityTask(activity, 1), 1500L);
    }
}
