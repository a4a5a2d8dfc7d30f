/*
 * Robolectric tests of MainActivity's Play Games use: sign-in, merging a cloud save, saving each
 * game to the cloud, the hint achievement, leaderboard scores at time-up and the two Games
 * screens. Their state is seeded and read in the "games_standin" preferences. These hold the
 * "signed_in" flag, the save text under "snapshot_" plus the package name, and achievement and
 * score entries keyed by resource strings. signedIn() seeds the flag before StoreTest.start builds
 * the activity.
 */
package com.meldatia.game.placeit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.callbacks.ActivityTimerTask;
import app.callbacks.GameProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    static SharedPreferences games() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("games_standin", Context.MODE_PRIVATE);
    }

    static MainActivity signedIn() {
        // commit() finishes the write before the activity is built, so setup already sees the
        // flag; the assert checks it was taken up without any click.
        games().edit().putBoolean("signed_in", true).commit();
        MainActivity a = StoreTest.start();
        assertTrue(a.isSignedIn());
        return a;
    }

    @Test
    public void signInHidesButtonAndMergesNewerCloudSave() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // After sign-in and Play, set 2, puzzle 3 and PLAYED_COUNT 5 must all come from this save,
        // which shows it was merged into local progress.
        games().edit().putString("snapshot_" + pkg, "{\"version\":\"1.0\",\"contents\":{\"FAV_ITEM\":\"\",\"SET\":2,"
                + "\"PUZZLE_KEY\":3,\"IS_RATED_KEY\":false,\"PLAYED_COUNT\":5,\"FAVS\":\"0_1\",\"WINS_4x4\":\"0,1\"}}").commit();
        MainActivity a = StoreTest.start();
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        a.signInButton.performClick();
        assertEquals(View.GONE, a.signInButton.getVisibility());
        assertTrue(a.isSignedIn());
        a.findViewById(R.id.img_play).performClick();
        assertEquals(2, a.setIndex);
        assertEquals(3, a.puzzleIndex);
        assertEquals(5, StoreTest.prefs().getInt("PLAYED_COUNT", 0));
    }

    static GameProgress cloud() {
        GameProgress g = new GameProgress();
        // Fails the test when parseJson rejects the stored save text.
        assertTrue(g.parseJson(games().getString("snapshot_" + RuntimeEnvironment.getApplication().getPackageName(), "")));
        return g;
    }

    @Test
    public void everySaveGoesToTheCloud() {
        MainActivity a = signedIn();
        a.findViewById(R.id.img_play).performClick();
        // Saving reaches the cloud at once: Play leaves puzzleKey 0 there, Next raises it to 1,
        // and the cloud savedGame must then equal the local SAVED_GAME text.
        assertEquals(0, cloud().puzzleKey);
        a.findViewById(R.id.img_next).performClick();
        assertEquals(1, cloud().puzzleKey);
        assertEquals(StoreTest.prefs().getString("SAVED_GAME", "?"), cloud().savedGame);
    }

    @Test
    public void hintUnlocksItsAchievement() {
        MainActivity a = signedIn();
        a.findViewById(R.id.img_play).performClick();
        a.findViewById(R.id.img_hint).performClick();
        assertTrue(games().getBoolean("achievement_" + a.getString(R.string.event_hint_used), false));
    }

    @Test
    public void timeUpSubmitsTheStars() {
        MainActivity a = signedIn();
        a.listView.performItemClick(null, 2, 2);
        a.listView.performItemClick(null, 0, 0);
        assertEquals(6, a.screenState);
        // The activity's own timer is stopped so only the tick run by hand below acts; with 7
        // stars and timeLimitSeconds 1 it must submit 7 to both set 1's leaderboard and the
        // all-sets one.
        a.stopTimer();
        a.checkCount = 2;
        a.starCount = 7;
        a.timeLimitSeconds = 1;
        new ActivityTimerTask(a, 2).run();
        assertEquals(7, games().getLong("score_" + a.getString(R.string.leaderboard_set_1), 0));
        assertEquals(7, games().getLong("score_" + a.getString(R.string.leaderboard_all_sets), 0));
    }

    @Test
    public void leaderboardsAndAchievementsStartTheirScreens() {
        MainActivity a = signedIn();
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.img_leaderboards).performClick();
        // Intents started for result come back in launch order, so each click is matched to its
        // own intent and request code.
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        assertEquals("games.standin.SHOW_LEADERBOARDS", r.intent.getAction());
        assertEquals(9004, r.requestCode);
        a.findViewById(R.id.img_achievements).performClick();
        r = s.getNextStartedActivityForResult();
        assertEquals("games.standin.SHOW_ACHIEVEMENTS", r.intent.getAction());
        assertEquals(9003, r.requestCode);
    }
}
