/*
 * Checks GameProgress on its own: strict parsing of a versioned JSON save, a lossless trip from
 * prefs to JSON and back into other prefs, and the rules merge uses to combine two saves.
 */
package app.callbacks;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameProgressTest {
    /**
     * Builds a version 1.0 save; SAVED_GAME is "s" plus the set, so a test can tell which side's
     * saved game a merge kept.
     */
    static String json(int set, int puzzle, String favs, int played, boolean rated, String wins) {
        return "{\"version\":\"1.0\",\"contents\":{\"FAV_ITEM\":\"\",\"SET\":" + set + ",\"PUZZLE_KEY\":" + puzzle
                + ",\"IS_RATED_KEY\":" + rated + ",\"PLAYED_COUNT\":" + played + ",\"FAVS\":\"" + favs
                + "\",\"WINS_4x4\":\"" + wins + "\",\"SAVED_GAME\":\"s" + set + "\"}}";
    }

    static GameProgress progress(int set, int puzzle, String favs, int played, boolean rated, String wins) {
        GameProgress g = new GameProgress();
        assertTrue(g.parseJson(json(set, puzzle, favs, played, rated, wins)));
        return g;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void parseRejectsBadInputAndDefaultsOptionalKeys() {
        GameProgress g = new GameProgress();
        String ok = json(1, 2, "", 4, false, "");
        // Blank text, another version, a missing PLAYED_COUNT and a non-numeric SET are all
        // refused; leaving out WINS_4x4 and SAVED_GAME is accepted.
        assertFalse(g.parseJson(" "));
        assertFalse(g.parseJson(ok.replace("1.0", "2.0")));
        assertFalse(g.parseJson(ok.replace("\"PLAYED_COUNT\":4,", "")));
        assertFalse(g.parseJson(ok.replace("\"SET\":1", "\"SET\":\"x\"")));
        assertTrue(g.parseJson(ok.replace(",\"WINS_4x4\":\"\",\"SAVED_GAME\":\"s1\"", "")));
        assertEquals("", g.savedGame);
        // wins still holds four lists, all empty, when no wins key is given.
        assertEquals(4, g.wins.length);
        assertTrue(g.wins[0].isEmpty());
        assertEquals(2, g.puzzleKey);
    }

    @Test
    public void prefsRoundTripThroughJson() {
        SharedPreferences from = prefs("from"), to = prefs("to");
        from.edit().putInt("SET", 1).putInt("PUZZLE", 3).putString("FAVS", "1_3").putString("WINS_5x5", "1,2")
                .putString("SAVED_GAME", "x").putInt("PLAYED_COUNT", 9).putBoolean("IS_RATED_KEY", true).commit();
        GameProgress g = new GameProgress();
        assertTrue(g.parseJson(g.toJson(from)));
        g.save(to);
        // Every key written to from, whether int, string or boolean, must come back in to with the
        // same value.
        for (String key : from.getAll().keySet()) assertEquals(key, from.getAll().get(key), to.getAll().get(key));
    }

    @Test
    public void mergeTakesPositionFromTheSideWithMoreWins() {
        GameProgress ours = progress(1, 2, "", 5, false, "0,1");
        // Ours has two wins against one. Position and saved game stay ours, favourites come from
        // theirs, played count takes the larger 7, rated is true from theirs, and wins are the
        // union 0, 1.
        GameProgress m = ours.merge(progress(3, 0, "b,c", 7, true, "1"));
        assertEquals(2, m.puzzleKey);
        assertEquals("s1", m.savedGame);
        assertEquals("b,c", m.favs);
        assertEquals(7, m.playedCount);
        assertTrue(m.isRated);
        assertEquals(Arrays.asList("0", "1"), m.wins[0]);

        ours.favs = "a,b";
        // Now theirs lists "1,,2". The position and saved game switch to theirs, favourites join
        // as a,b,c without the duplicate, played keeps our larger 5, and the empty entry is
        // dropped from the merged wins.
        m = ours.merge(progress(3, 0, "b,c", 4, false, "1,,2"));
        assertEquals(3, m.setIndex);
        assertEquals(0, m.puzzleKey);
        assertEquals("s3", m.savedGame);
        assertEquals("a,b,c", m.favs);
        assertEquals(5, m.playedCount);
        assertEquals(Arrays.asList("0", "1", "2"), m.wins[0]);
    }
}
