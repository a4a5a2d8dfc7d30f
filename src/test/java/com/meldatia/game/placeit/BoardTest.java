/*
 * Drives MainActivity under Robolectric as a player would, through menu item clicks and synthetic
 * touches, and checks solving, snapping, hints, saving and restoring, and timed mode, plus direct
 * checks of Puzzle, PuzzleRepository and piece tinting. start skips the demo and seeds the random
 * source, and menu clicks through the list and grid. drag presses a filled top-row cell and
 * releases so the piece's box lands on a chosen point. idle advances the paused main looper so
 * delayed tasks, such as the 1500 ms next-board step, fire on demand.
 */
package com.meldatia.game.placeit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import callbacks.MenuAdapter;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import callbacks.PuzzleRepository;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * The default preferences file, where the tests seed and read what the activity saves.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; idle(0) runs
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity start() {
        // Set before the activity is built, so onCreate skips the first-run demo.
        prefs().edit().putBoolean("DEMO_SHOWN", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // Leftover pieces get the same random spots on every run, so no drag grabs a piece lying over another.
        a.random.setSeed(0);
        return a;
    }

    // Main menu row, then (Play) a set row and a puzzle of its grid.
    private static void menu(MainActivity a, int... rows) {
        // Positions double as ids; a null view is enough for performItemClick to reach the item
        // listener.
        a.listView.performItemClick(null, rows[0], rows[0]);
        if (rows.length > 1) a.listView.performItemClick(null, rows[1], rows[1]);
        if (rows.length > 2) a.gridView.performItemClick(null, rows[2], rows[2]);
        idle(0);
    }

    private static boolean touch(MainActivity a, int action, int x, int y) {
        // Down and event times of 0 and no meta state; dispatchTouchEvent returns whether the
        // touch listener consumed the event.
        return a.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // Drags piece i by a filled cell of its top row so that its box lands at (x, y).
    private static void drag(MainActivity a, int i, int x, int y) {
        PuzzlePiece p = a.puzzle.piece(i);
        // Removing everything from the first filled character on leaves the leading dots. For a
        // top row ".C" that is one dot, so dx is 1.5 cells, the centre of the first filled cell.
        int dx = new String(((char[][]) p.shape.j)[0]).replaceAll("[^.].*", "").length() * a.cellSize + a.cellSize / 2;
        int dy = a.cellSize / 2;
        touch(a, MotionEvent.ACTION_DOWN, p.x + dx, p.y + dy);
        touch(a, MotionEvent.ACTION_MOVE, (p.x + x) / 2 + dx, (p.y + y) / 2 + dy);
        // The grab offset equals (dx, dy), so releasing at (x + dx, y + dy) puts the piece's
        // corner at (x, y) before any snap.
        touch(a, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void solve(MainActivity a) {
        for (int i = 0; i < a.puzzle.pieces.size(); i++) {
            PuzzlePiece p = a.puzzle.piece(i);
            // Drops each unplaced piece exactly on its home, so every one snaps with zero error.
            if (!p.placed) drag(a, i, a.boardLeft + p.targetX, a.boardTop + p.targetY);
        }
    }

    private static int icon(View v) {
        return shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void draggingEveryPieceHomeSolvesTheBoardAndLoadsTheNext() {
        MainActivity a = start();
        menu(a, 1, 0, 0);
        assertEquals(6, a.screenState);
        assertFalse(a.puzzle.isSolved(a.boardLeft, a.boardTop, a.snapTolerance));
        for (int i = 0; i < 4; i++) {
            // Every starting piece lies fully inside the board view, and its sprite margin matches
            // the model x.
            PuzzlePiece p = a.puzzle.piece(i);
            assertTrue(p.x >= 0 && p.y >= 0 && p.x + p.widthInCells() * a.cellSize <= a.boardWidth
                    && p.y + p.heightFor(a.cellSize) <= a.boardHeight);
            assertEquals(p.x, a.gameView.getPiece(i).layoutParams.leftMargin);
        }
        assertEquals(R.drawable.ic_star_border, icon(a.solvedIcon));
        solve(a);
        assertEquals(R.drawable.ic_star_filled, icon(a.solvedIcon));
        // Right after the last drop the finished board is shown behind the shield, and the play is
        // already counted.
        assertEquals(View.VISIBLE, a.hintImage.getVisibility());
        assertEquals(1, prefs().getInt("PLAYED_COUNT", 0));
        // The next puzzle loads only once the 1500 ms delay has elapsed.
        idle(1500);
        assertEquals(1, a.puzzleIndex);
        assertEquals(View.GONE, a.hintImage.getVisibility());
        assertEquals(View.VISIBLE, a.boardLayout.getVisibility());
        assertEquals(R.drawable.ic_star_border, icon(a.solvedIcon));
        assertFalse(a.puzzle.isSolved(a.boardLeft, a.boardTop, a.snapTolerance));
        a.onBackPressed();
        a.onBackPressed();
        assertEquals(3, a.screenState);
        assertEquals("1/5", ((MenuAdapter) a.listView.getAdapter()).progress[0]);
    }

    @Test
    public void aPieceDroppedNearItsPlaceSnapsAndElsewhereStays() {
        MainActivity a = start();
        menu(a, 1, 0, 0);
        PuzzlePiece p = a.puzzle.piece(0), q = a.puzzle.piece(1), c = a.puzzle.piece(2);
        int pad = a.snapTolerance;
        // A miss of exactly snapTolerance on both axes still snaps, since the test is <=; one
        // pixel more, as with piece 1 below, does not.
        drag(a, 0, a.boardLeft + p.targetX + pad, a.boardTop + p.targetY - pad);
        assertEquals(a.boardLeft + p.targetX, p.x);
        assertEquals(a.boardTop + p.targetY, p.y);
        assertEquals(p.y, a.gameView.getPiece(0).layoutParams.topMargin);
        drag(a, 1, a.boardLeft + q.targetX + pad + 1, a.boardTop + q.targetY);
        assertEquals(a.boardLeft + q.targetX + pad + 1, q.x);
        assertEquals(a.boardTop + q.targetY, q.y);
        // placed stays false after a player's snap, unlike after a hint.
        assertFalse(p.placed || q.placed);
        // Piece 2 is ".C,CC,.C": a press on its empty corner picks nothing.
        int x = c.x, y = c.y;
        assertFalse(touch(a, MotionEvent.ACTION_DOWN, x + 5, y + 5));
        // A release with nothing picked leaves every piece where it was.
        touch(a, MotionEvent.ACTION_UP, 2, 2);
        assertEquals(x, c.x);
    }

    @Test
    public void hintMovesOnePieceHomeWithItsAnimationUpToTheLimit() {
        MainActivity a = start();
        menu(a, 1, 0, 0);
        assertEquals(2, a.hintLimit);
        // A piece the player has put home is passed over.
        drag(a, 0, a.boardLeft + a.puzzle.piece(0).targetX, a.boardTop + a.puzzle.piece(0).targetY);
        PuzzlePiece p = a.puzzle.piece(1), q = a.puzzle.piece(2);
        android.graphics.Bitmap image = a.gameView.getPiece(1).bitmap;
        // The hint raises the shield, so the drag of piece 2 below is ignored.
        a.hintButton.performClick();
        assertEquals(View.VISIBLE, a.hintImage.getVisibility());
        int qx = q.x;
        drag(a, 2, 0, 0);
        assertEquals(qx, q.x);
        // The hint lands at exactly 1000 ms: at 999 piece 1 is neither placed nor moved, and at
        // 1000 it is home, unhighlighted and saved.
        idle(999);
        assertFalse(p.placed);
        assertNotEquals(a.boardLeft + p.targetX, a.gameView.getPiece(1).layoutParams.leftMargin);
        idle(1);
        assertTrue(p.placed);
        // The preview showed the hinted piece's own bitmap during the animation and is hidden
        // afterwards.
        assertSame(image, ((android.graphics.drawable.BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, a.previewImage.getVisibility());
        assertEquals(a.boardLeft + p.targetX, a.gameView.getPiece(1).layoutParams.leftMargin);
        assertEquals(a.boardTop + p.targetY, p.y);
        assertEquals(-1, a.gameView.highlightIndex);
        assertEquals(View.GONE, a.hintImage.getVisibility());
        assertTrue(prefs().getString("SAVED_GAME", "").contains(p + "|"));
        // A hinted piece is placed, so it can no longer be picked up and dragged away.
        drag(a, 1, 0, 0);
        assertEquals(a.boardLeft + p.targetX, p.x);
        a.hintButton.performClick();
        idle(1000);
        assertEquals(2, a.puzzle.placedCount());
        // Third hint: the limit of two is reached, nothing moves and a toast says so.
        a.hintButton.performClick();
        idle(1000);
        assertEquals(2, a.puzzle.placedCount());
        assertEquals(a.getString(R.string.no_more_hints), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyDropIsSavedAndContinueRestoresThePieces() {
        MainActivity a = start();
        menu(a, 1, 0, 1);
        int height = a.boardHeight;
        // img_next skips to the following puzzle without changing the board height.
        a.findViewById(R.id.img_next).performClick();
        assertEquals(height, a.boardHeight);
        PuzzlePiece p = a.puzzle.piece(0), q = a.puzzle.piece(1);
        // Piece 0 goes to (7, 9), outside the board, and piece 2 to 5 pixels above the bottom
        // edge, to check that both survive a reload.
        drag(a, 0, 7, 9);
        PuzzlePiece low = a.puzzle.piece(2);
        int lowY = height - low.heightFor(a.cellSize) - 5;
        drag(a, 2, 150, lowY);
        assertEquals(lowY, low.y);
        // The save starts with set 0 and puzzle 2, then the piece records, each written via the
        // piece's toString and joined by "|".
        assertTrue(prefs().getString("SAVED_GAME", "").startsWith("0<br>2<br>" + p + "|"));
        drag(a, 1, a.boardLeft + q.targetX, a.boardTop + q.targetY);
        String saved = prefs().getString("SAVED_GAME", "");
        assertTrue(saved.contains("|" + q + "|"));
        // A second activity on the same preferences; main row 0 continues the saved game without
        // rewriting the save.
        MainActivity b = start();
        menu(b, 0);
        assertEquals(6, b.screenState);
        assertEquals(2, b.puzzleIndex);
        assertEquals(saved, prefs().getString("SAVED_GAME", ""));
        assertEquals(7, b.puzzle.piece(0).x);
        assertEquals(9, b.gameView.getPiece(0).layoutParams.topMargin);
        assertEquals(b.boardLeft + q.targetX, b.puzzle.piece(1).x);
        assertEquals(b.boardTop + q.targetY, b.puzzle.piece(1).y);
        assertEquals(lowY, b.puzzle.piece(2).y);
    }

    @Test
    public void timedModeCountsSolvesAndStarsAndShowsThemAtTimeUp() throws Exception {
        MainActivity a = start();
        // Main row 2, set 0: the timed mode with a two-minute clock.
        menu(a, 2, 0);
        assertEquals("02:00", a.timerText.getText().toString());
        int pieces = a.puzzle.pieces.size();
        // The hinted piece earns no star, so the solve scores pieces - 1 stars.
        a.hintButton.performClick();
        idle(1000);
        solve(a);
        assertEquals("\u2713 1", a.solvedText.getText().toString());
        assertEquals("\u2605 " + (pieces - 1), a.scoreText.getText().toString());
        idle(1500);
        // Timed mode moves on through setPuzzles rather than in puzzle index order, and starts
        // with a fresh board.
        assertEquals(1, a.listIndex);
        assertEquals(a.setPuzzles.get(1), a.puzzleIndex);
        assertEquals(0, a.puzzle.placedCount());
        // A hint pauses the clock only while it plays.
        a.hintButton.performClick();
        idle(1000);
        // The clock runs on its own thread in real time, so the test zeroes the limit and polls
        // for up to 3 s, 60 times 50 ms, until the summary dialog appears.
        a.timeLimitSeconds = 0;
        AlertDialog dialog = null;
        for (int i = 0; i < 60 && dialog == null; i++) {
            Thread.sleep(50);
            idle(0);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertEquals(a.getString(R.string.completed_summary, 1, pieces - 1), shadowOf(dialog).getMessage().toString());
        assertNull(a.timer);
        // CLOSE goes back to the timed set list.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(2, a.screenState);
        menu(a, 0);
        // Entering the set again starts the clock from the full two minutes.
        assertEquals("02:00", a.timerText.getText().toString());
    }

    @Test
    public void puzzleRules() {
        // Each letter marks one piece's cells and '.' an empty cell. Piece 2 (C) covers rows 1-2
        // and columns 2-3, giving shape ".C,CC" at row 1, column 2 in its record.
        Puzzle puzzle = new Puzzle(".AA.", "BBAC", "BDCC", ".DD.");
        assertEquals("2;.C,CC;1;2;0;0;0;0;N", puzzle.piece(2).toString());
        assertEquals("3;D.,DD;2;1;0;0;0;0;N", puzzle.piece(3).toString());
        assertEquals(2, puzzle.maxPieceWidth());
        assertEquals(2, puzzle.maxPieceHeight());
        puzzle.piece(1).placed = true;
        puzzle.piece(3).placed = true;
        assertEquals(2, puzzle.placedCount());
        // setTarget(i, 10, 20, 30) sets homes from origin (10, 20) with 30-pixel cells. Piece 2 at
        // column 2 gets targetX 60, placed pieces 1 and 3 are moved home (x 10, y 80), and
        // unplaced piece 2 keeps x 0.
        for (int i = 0; i < 4; i++) puzzle.setTarget(i, 10, 20, 30);
        assertEquals(60, puzzle.piece(2).targetX);
        assertEquals(10 + 0, puzzle.piece(1).x);
        assertEquals(20 + 60, puzzle.piece(3).y);
        assertEquals(0, puzzle.piece(2).x);
        // Piece 0's home is (40, 20) and piece 2's is (70, 50). Both are put 5 pixels off on each
        // axis, so tolerance 5 passes and 4 fails, as does a sixth pixel off.
        puzzle.piece(0).x = 10 + 30 + 5;
        puzzle.piece(0).y = 20 - 5;
        puzzle.piece(2).x = 10 + 60 - 5;
        puzzle.piece(2).y = 20 + 30 + 5;
        assertTrue(puzzle.isSolved(10, 20, 5));
        assertFalse(puzzle.isSolved(10, 20, 4));
        puzzle.piece(2).y++;
        assertFalse(puzzle.isSolved(10, 20, 5));
        puzzle.reset();
        assertEquals(0, puzzle.placedCount());
        for (int s = 0; s < 4; s++) {
            // Set s holds only size s + 4 puzzles, with 4 to 10 pieces each.
            for (Puzzle given : (Puzzle[]) PuzzleRepository.puzzleSets[s].secondary) {
                int n = given.pieces.size();
                assertTrue(given.size == s + 4 && n >= 4 && n <= 10);
            }
        }
    }

    @Test
    public void saveRecordIsRestoredScaledToTheBoard() {
        MainActivity a = start();
        Puzzle puzzle = ((Puzzle[]) PuzzleRepository.puzzleSets[1].secondary)[3];
        puzzle.reset();
        puzzle.piece(0).placed = true;
        // The saved records carry a wrong targetX, positions from a 1000 by 1000 board and one
        // piece far off to the right; restoring must rebuild the targets and fit the positions.
        for (int i = 0; i < 7; i++) {
            puzzle.piece(i).targetX = 999;
            puzzle.piece(i).x = 100 * i;
            puzzle.piece(i).y = 500;
        }
        puzzle.piece(6).x = 5000;
        // Record layout, split by <br>: set, puzzle, piece records joined by "|", then the saved
        // board width and height.
        prefs().edit().putString("SAVED_GAME", "1<br>3<br>" + TextUtils.join("|", puzzle.pieces) + "<br>1000<br>1000").commit();
        menu(a, 0);
        assertEquals(3, a.puzzleIndex);
        PuzzlePiece placed = a.puzzle.piece(0), moved = a.puzzle.piece(2), far = a.puzzle.piece(6);
        assertTrue(placed.placed && !moved.placed);
        assertEquals(a.boardLeft, placed.x);
        // Positions scale by the new board size over the saved one: x 200 on a board 600 wide
        // comes back as 120.
        assertEquals((int) (200 * (a.boardWidth / 1000f)), moved.x);
        assertEquals((int) (500 * (a.boardHeight / 1000f)), moved.y);
        assertEquals(moved.col * a.cellSize, moved.targetX);
        assertEquals("6;.G,GG;3;3;", far.toString().substring(0, 12));
        // The far piece is pulled back so its box ends at boardWidth.
        assertEquals(a.boardWidth - far.widthInCells() * a.cellSize, far.x);
        assertEquals(far.x, a.gameView.getPiece(6).layoutParams.leftMargin);
        // Fewer than four records: a fresh board of the saved puzzle.
        prefs().edit().putString("SAVED_GAME", "1<br>4<br>" + puzzle.piece(0) + "|" + puzzle.piece(1) + "<br>1<br>1").commit();
        a.onBackPressed();
        menu(a, 0);
        assertEquals(4, a.puzzleIndex);
        assertEquals(0, a.puzzle.placedCount());
        assertTrue(prefs().getString("SAVED_GAME", "").startsWith("1<br>4<br>0;"));
    }

    @Test
    public void repositoryKeepsSolvedAndFavouriteLists() {
        SharedPreferences p = prefs();
        assertTrue(PuzzleRepository.solvedLevels(p, 0).isEmpty());
        PuzzleRepository.recordSolved(p, 0, 2);
        // A repeated solve is recorded once, and levels stay in the order they were recorded.
        PuzzleRepository.recordSolved(p, 0, 2);
        PuzzleRepository.recordSolved(p, 0, 4);
        assertEquals("[2, 4]", PuzzleRepository.solvedLevels(p, 0).toString());
        assertTrue(PuzzleRepository.solvedLevels(p, 1).isEmpty());
        assertTrue(PuzzleRepository.favoriteItems(p).isEmpty());
        p.edit().putString("FAVS", PuzzleRepository.keyFor(1, 2) + "," + PuzzleRepository.keyFor(0, 4)).commit();
        assertEquals("[1_2, 0_4]", PuzzleRepository.favoriteKeys(p).toString());
        ArrayList items = PuzzleRepository.favoriteItems(p);
        assertEquals("[1_2, 0_4]", items.toString());
        // Each favourite item's solved flag comes from the solved lists: 0_4 was recorded above,
        // 1_2 was not.
        assertFalse(((app.callbacks.PuzzleItem) items.get(0)).solved);
        assertTrue(((app.callbacks.PuzzleItem) items.get(1)).solved);
    }

    @Test
    public void aPieceKeepsItsColourWhenRedrawn() {
        Puzzle puzzle = new Puzzle("AB", "AB");
        // Resets ViewTheme.pending to a fresh copy of palette before any piece is laid out.
        java.util.Collections.addAll(app.callbacks.ViewTheme.pending = new java.util.ArrayList<>(), app.callbacks.ViewTheme.palette);
        ColorFilter first = tint(puzzle.piece(0));
        // The same piece laid out twice gets the same filter; another piece gets a different one.
        assertEquals(first, tint(puzzle.piece(0)));
        assertNotEquals(first, tint(puzzle.piece(1)));
    }

    private static ColorFilter tint(PuzzlePiece piece) {
        Context app = RuntimeEnvironment.getApplication();
        ColorFilter[] seen = {null};
        // Resources whose every drawable is a ColorDrawable that records the filter set on it
        // instead of applying it, so the piece's tint can be read back.
        Resources res = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) {
                return new ColorDrawable() {
                    @Override
                    public void setColorFilter(ColorFilter filter) {
                        seen[0] = filter;
                    }
                };
            }
        };
        piece.layoutFor(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return res;
            }
        }, 4);
        return seen[0];
    }
}
