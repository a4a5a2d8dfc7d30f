/*
 * Checks the first-launch flow. The menu activity hands off to the demo activity while the demo is
 * not yet recorded as shown. Each demo tick is run by hand so that every placement can be checked.
 * One more tick after the last piece stores the flag, loads the result picture and shows the
 * button that leads back to a menu, which then stays open.
 */
package com.meldatia.game.placeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.callbacks.ActivityTimerTask;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    /**
     * Runs every main-thread message that falls due within the next ms of simulated time; the test
     * waits 600 ms after each placing tick and 3000 ms after the finishing tick.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstStartPlaysDemoThenMenu() {
        // A finished activity is not started or resumed, so only its onCreate runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, next).setup().get();
        // The activity's own timer is cancelled so that pieces move only when the test runs
        // ActivityTimerTask itself, which keeps the placed count tied to the loop counter.
        demo.timer.cancel();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(demo);
        Puzzle board = demo.board;
        int count = board.pieces.size();
        // Each tick places the unplaced piece that comes first in row order, at its home.
        for (int n = 1; n <= count; n++) {
            PuzzlePiece first = null;
            for (int i = 0; i < count; i++) {
                PuzzlePiece p = board.piece(i);
                // The key row * size + col orders cells in reading order: on a board of size 4, a
                // piece at row 0, column 3 has key 3 and comes before one at row 1, column 0 with
                // key 4.
                if (!p.placed && (first == null || p.row * board.size + p.col < first.row * board.size + first.col)) first = p;
            }
            // The tick runs on the test thread; the idle that follows lets the posted placement
            // finish before the counts and positions are read.
            new ActivityTimerTask(demo, 0).run();
            idle(600);
            assertEquals(n, board.placedCount());
            assertTrue(first.placed);
            // A placed piece sits at the board origin plus its home offset.
            assertEquals(demo.boardX + first.targetX, first.x);
            assertEquals(demo.boardY + first.targetY, first.y);
            // The moving overlay is hidden again after every placement.
            assertEquals(View.GONE, demo.movingPiece.getVisibility());
        }
        View button = demo.findViewById(R.id.tilesContainer);
        // Even with every piece home, the flag is still unset and the button hidden, so finishing
        // needs one extra tick.
        assertFalse(prefs.getBoolean("DEMO_SHOWN", false));
        assertEquals(View.GONE, button.getVisibility());

        // This extra tick stores the flag at once, while the picture and button change only after
        // the 3000 ms idle.
        new ActivityTimerTask(demo, 0).run();
        assertTrue(prefs.getBoolean("DEMO_SHOWN", false));
        idle(3000);
        ImageView picture = demo.findViewById(R.id.viewReference);
        // The reference view holds the result bitmap but stays hidden.
        assertSame(demo.resultBitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());

        ((ViewGroup) button).getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(demo.isFinishing());

        // With the flag stored, a fully set-up menu activity stays open and starts nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
