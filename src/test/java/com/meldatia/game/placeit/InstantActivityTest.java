/*
 * Checks the timed round that the menu opens for an instant app. Each test first calls start,
 * which dismisses the opening dialog and cancels the activity's live timer. From then on the
 * countdown moves only when tick runs ActivityTimerTask once per second on the test thread. Pieces
 * are dragged by dispatching touch events straight into the game view. The main looper is idled so
 * that posted solve, hint and dialog work completes. The fields a and controller are set by start
 * and read by every helper, so start must come first in each test.
 */
package com.meldatia.game.placeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import app.callbacks.ActivityTimerTask;
import callbacks.PieceView;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import callbacks.PuzzleRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstantActivityTest {

    /**
     * The activity under test and its controller, both replaced on every call to start.
     */
    private InstantActivity a;
    private ActivityController<InstantActivity> controller;

    @Test
    public void instantAppOpensTheRoundAndATickCountsDown() {
        // Sets the instant flag in the package's info through the shadow package manager, so
        // MainActivity's onCreate forwards to InstantActivity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        // A finished activity is not started or resumed, so only its onCreate runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InstantActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        start(next);
        assertFalse(a.busy);
        // The game view holds one sprite per board piece.
        assertEquals(a.board.pieces.size(), a.gameView.sprites.size());
        // The first board is the stage-zero puzzle at the index held in the first entry of
        // levelList.
        assertSame(((Puzzle[]) PuzzleRepository.puzzleSets[0].secondary)[(Integer) a.levelList.get(0)], a.board);
        assertEquals(View.GONE, a.hintView.getVisibility());
        // The round starts at one minute, and each tick takes off one second.
        assertEquals("01:00", text(a.timerText));
        tick(1);
        assertEquals("00:59", text(a.timerText));

        // Leaving the screen ends its countdown: a cancelled Timer takes no further task.
        InstantActivity.restartTimer(a);
        Timer timer = a.timer;
        controller.pause().stop().destroy();
        try {
            timer.schedule(new TimerTask() { public void run() { } }, 1000L);
            fail("timer still running after destroy");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void draggingEveryPieceSolvesBoardsAndThirdSolveMovesToStageOne() {
        start(null);
        PuzzlePiece piece = a.board.piece(0);
        // Dropping a piece at the view's corner does not put it home, so the whomp sound has not
        // played yet.
        drag(0, 0, 0);
        assertEquals(0, piece.x);
        assertEquals(0, piece.y);
        assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.whomp));
        solve();
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.whomp));
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.success));
        assertEquals(1, a.solvedCount);
        // After a solve the activity stays busy with the hint view shown until the 600 ms idle
        // passes and the next board from levelList is loaded.
        assertTrue(a.busy);
        assertEquals(View.VISIBLE, a.hintView.getVisibility());
        idle(600);
        assertFalse(a.busy);
        assertEquals(View.GONE, a.hintView.getVisibility());
        assertEquals(1, a.listIndex);
        assertSame(((Puzzle[]) PuzzleRepository.puzzleSets[0].secondary)[(Integer) a.levelList.get(1)], a.board);
        assertEquals(a.board.pieces.size(), a.gameView.sprites.size());

        // The second and third solves end stage zero; stage one brings a level list of five and
        // boards taken from the second puzzle set by levelIndex.
        for (int n = 2; n <= 3; n++) {
            solve();
            idle(600);
        }
        assertEquals(1, a.stage);
        assertEquals(5, a.levelList.size());
        assertSame(((Puzzle[]) PuzzleRepository.puzzleSets[1].secondary)[a.levelIndex], a.board);
        // Past the end of the stage's list a fresh order starts.
        ArrayList list = a.levelList;
        // The test expects four more solves, seven in all, to leave listIndex at 0 with a
        // different list object in levelList.
        for (int n = 4; n <= 7; n++) {
            solve();
            idle(600);
        }
        assertEquals(7, a.solvedCount);
        assertEquals(0, a.listIndex);
        assertTrue(list != a.levelList);
    }

    @Test
    public void statusChangesAndBrushPulsesAtTenSeconds() {
        start(null);
        // After nine ticks the status still shows the new-game text and nothing animates; the
        // tenth tick, at 00:50, switches to the reminder and starts an endless reversing pulse.
        tick(9);
        assertEquals(a.getString(R.string.summary_new_game), text(a.statusText));
        assertNull(a.animatedView.getAnimation());
        tick(1);
        assertEquals("00:50", text(a.timerText));
        assertEquals(a.getString(R.string.hint_reminder), text(a.statusText));
        Animation pulse = a.animatedView.getAnimation();
        assertEquals(Animation.INFINITE, pulse.getRepeatCount());
        assertEquals(Animation.REVERSE, pulse.getRepeatMode());
        // Solving the board clears the pulse.
        solve();
        assertNull(a.animatedView.getAnimation());
    }

    @Test
    public void timeUpWithoutSolveQuitStartsNewRound() {
        start(null);
        // Sixty ticks reach 00:00, and the activity drops its timer. No hint has been used, so the
        // time-up dialog's message has the no-hint notice appended after a space.
        tick(60);
        assertEquals("00:00", text(a.timerText));
        assertNull(a.timer);
        assertDialog(R.string.alert_game_title, a.getString(R.string.alert_warning_start_quit_new) + " "
                + a.getString(R.string.notice_nohint));
        Puzzle old = a.board;
        // The negative button starts a new round: the clock is back at 01:00 and sprites match the
        // new board. After one second a new timer exists; the test cancels it to keep ticking by
        // hand.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("01:00", text(a.timerText));
        assertEquals(a.getString(R.string.summary_new_game), text(a.statusText));
        assertFalse(a.busy);
        assertEquals(a.board.pieces.size(), a.gameView.sprites.size());
        idle(1000);
        assertNotNull(a.timer);
        a.timer.cancel();
        tick(1);
        assertEquals("00:59", text(a.timerText));
        // Once a quit was asked for, the next time-up offers only the full game.
        tick(59);
        // This second time-up shows the success-titled dialog with only the play-again text.
        assertDialog(R.string.alert_success_title, a.getString(R.string.play_again));
    }

    @Test
    public void timeUpChangeLevelOffersFullGame() {
        start(null);
        // Using a hint before time runs out leaves the no-hint notice out of the time-up message;
        // the 3000 ms idle lets the hint finish.
        a.hintButton.performClick();
        idle(3000);
        tick(60);
        assertDialog(R.string.alert_game_title, a.getString(R.string.alert_warning_start_quit_new));
        // Neutral leads on to the full-game offer, whose negative button starts MainActivity while
        // this activity keeps running.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertDialog(R.string.alert_success_title, a.getString(R.string.play_again));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
    }

    @Test
    public void timeUpAfterSolvePlayAgainOpensMenu() {
        start(null);
        // With one solve before time-up, the dialog shows the apology text formatted with the
        // solved count, then a blank line and the play-again text.
        solve();
        idle(600);
        tick(60);
        assertDialog(R.string.alert_game_title, String.format(a.getString(R.string.summary_apology), 1) + "\n\n"
                + a.getString(R.string.play_again));
        click(AlertDialog.BUTTON_NEGATIVE);
        // The menu is started for a result with request code 100, and a RESULT_OK reply makes this
        // activity finish.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWhileTimeRemainsPausesUntilContinueOrChangeLevel() {
        start(null);
        // Back at 00:55 opens the continue dialog. While it shows, a tick leaves the clock
        // unchanged and a drag does not move the piece.
        tick(5);
        a.onBackPressed();
        assertDialog(R.string.alert_game_continue_title, a.getString(R.string.alert_game_continue_message));
        tick(1);
        assertEquals("00:55", text(a.timerText));
        PuzzlePiece p = a.board.piece(0);
        int x = p.x;
        drag(0, 0, 0);
        assertEquals(x, p.x);
        // Neutral resumes the round: busy is cleared and ticks count down again.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(a.busy);
        tick(1);
        assertEquals("00:54", text(a.timerText));

        // Negative on the continue dialog leads to the full-game offer instead.
        a.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertDialog(R.string.alert_success_title, a.getString(R.string.play_again));
    }

    @Test
    public void hintPlacesPiecesUpToLimitAndSoundToggles() {
        start(null);
        // A hint that places the last piece solves the board.
        for (int i = a.gameView.sprites.size() - 1; i > 0; i--) drag(i, a.boardLeft + a.board.piece(i).targetX, a.boardTop + a.board.piece(i).targetY);
        a.hintButton.performClick();
        // The hint plays game_start. After 3000 ms the board counts as solved, and the further 600
        // ms loads the next board.
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.game_start));
        idle(3000);
        assertEquals(1, a.solvedCount);
        idle(600);

        Puzzle board = a.board;
        // A piece the player has put home is passed over.
        drag(0, a.boardLeft + board.piece(0).targetX, a.boardTop + board.piece(0).targetY);
        // Each hint puts piece n home; the test expects placedCount to match the number of hints
        // given, with the preview and hint views hidden after each.
        for (int n = 1; n <= a.maxHints; n++) {
            a.hintButton.performClick();
            idle(3000);
            assertEquals(n, board.placedCount());
            PuzzlePiece p = board.piece(n);
            assertTrue(p.placed);
            assertEquals(a.boardLeft + p.targetX, p.x);
            assertEquals(View.GONE, a.previewView.getVisibility());
            assertEquals(View.GONE, a.hintView.getVisibility());
        }
        // A placed piece cannot be picked up again.
        PuzzlePiece placed = board.piece(1);
        // The first filled column of the top row gives a point on a filled cell of the placed
        // piece. The up event far away would have moved the piece if the down had picked it up.
        char[][] cells = (char[][]) placed.shape.j;
        int c = 0;
        while (cells[0][c] == '.') c++;
        int x = placed.x + c * a.cellSize + 1;
        touch(MotionEvent.ACTION_DOWN, x, placed.y + 1);
        touch(MotionEvent.ACTION_UP, 5, 5);
        assertEquals(a.boardLeft + placed.targetX, placed.x);

        // A hint beyond maxHints places nothing and shows the no_more_hints toast.
        a.hintButton.performClick();
        idle(3000);
        assertEquals(a.maxHints, board.placedCount());
        assertEquals(a.getString(R.string.no_more_hints), ShadowToast.getTextOfLatestToast());

        // Muting swaps the icon to volume-off, and the hint given while muted plays nothing. The
        // test expects game_start to be recorded once the sound is turned back on.
        a.soundButton.performClick();
        assertTrue(a.soundMuted);
        assertEquals(R.drawable.ic_volume_off, shadowOf(a.soundButton.getDrawable()).getCreatedFromResId());
        ShadowSoundPool sounds = shadowOf(a.soundPool);
        sounds.clearPlayed();
        a.hintButton.performClick();
        assertFalse(sounds.wasResourcePlayed(R.raw.game_start));
        a.soundButton.performClick();
        assertEquals(R.drawable.ic_volume_up, shadowOf(a.soundButton.getDrawable()).getCreatedFromResId());
        assertTrue(sounds.wasResourcePlayed(R.raw.game_start));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the newest dialog from the shadow, so every assertion applies to whichever dialog
     * opened last.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertDialog(int title, String message) {
        assertTrue(dialog().isShowing());
        assertEquals(a.getString(title), shadowOf(dialog()).getTitle().toString());
        // A null message skips the message check, for dialogs whose text the test does not pin
        // down.
        if (message != null) assertEquals(message, shadowOf(dialog()).getMessage().toString());
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // idle(0) runs work that the click posted without moving the clock forward.
        idle(0);
    }

    /**
     * A null intent launches the activity directly. After 2000 ms the exit-titled dialog is
     * showing; its negative button starts the round, and the live timer is then cancelled so that
     * only tick moves the clock.
     */
    private void start(Intent intent) {
        a = (controller = Robolectric.buildActivity(InstantActivity.class, intent).setup()).get();
        idle(2000);
        assertDialog(R.string.exit_title, null);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(a.timer);
        a.timer.cancel();
    }

    private void tick(int seconds) {
        // Runs the timer task once per requested second, on the test thread.
        for (int i = 0; i < seconds; i++) new ActivityTimerTask(a, 1).run();
    }

    private String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    private boolean hit(PuzzlePiece p, int x, int y) {
        char[][] cells = (char[][]) p.shape.j;
        // The point is turned into a cell by integer division from the piece's corner: with
        // cellSize 40 and a corner at x 100, the point x 185 gives column 2. Placed pieces never
        // report a hit.
        int row = (y - p.y) / a.cellSize, col = (x - p.x) / a.cellSize;
        return !p.placed && x >= p.x && y >= p.y && row < cells.length && col < cells[row].length && cells[row][col] != '.';
    }

    private void touch(int action, int x, int y) {
        // Both event times are zero; the coordinates are in game-view pixels.
        a.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags piece i by a filled cell no other piece covers, so that its corner lands at (x, y). */
    private void drag(int i, int x, int y) {
        ArrayList<PieceView> sprites = a.gameView.sprites;
        PuzzlePiece p = sprites.get(i).piece;
        char[][] cells = (char[][]) p.shape.j;
        int size = a.cellSize;
        // Cells are tried in row order using each cell's centre. A cell is skipped if it is empty
        // or if any sprite later in the list hits that point.
        for (int r = 0; r < cells.length; r++)
            for (int c = 0; c < cells[r].length; c++) {
                int cx = p.x + c * size + size / 2, cy = p.y + r * size + size / 2;
                boolean covered = cells[r][c] == '.';
                for (int j = i + 1; j < sprites.size(); j++) covered |= hit(sprites.get(j).piece, cx, cy);
                if (covered) continue;
                touch(MotionEvent.ACTION_DOWN, cx, cy);
                // Moving and releasing at the same cell offset from (x, y) puts the corner exactly
                // there: grabbing row 1, column 2 with size 40 uses the corner plus (100, 60), and
                // release happens at (x + 100, y + 60).
                touch(MotionEvent.ACTION_MOVE, x + c * size + size / 2, y + r * size + size / 2);
                touch(MotionEvent.ACTION_UP, x + c * size + size / 2, y + r * size + size / 2);
                return;
            }
        // Fails only when every filled cell of the piece is covered.
        fail("piece " + i + " cannot be picked up");
    }

    private void solve() {
        // Walking from the last sprite down means the pieces that drag treats as covering are
        // already placed, and so no longer block the grab. Board index i and sprite index i name
        // the same piece here.
        for (int i = a.gameView.sprites.size() - 1; i >= 0; i--) {
            PuzzlePiece p = a.board.piece(i);
            if (!p.placed) drag(i, a.boardLeft + p.targetX, a.boardTop + p.targetY);
        }
    }
}
