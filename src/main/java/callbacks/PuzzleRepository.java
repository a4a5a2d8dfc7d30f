/*
 * Holds the fixed puzzle catalogue, and reads and writes progress in SharedPreferences as
 * comma-joined strings. Solved puzzles are kept per set under "WINS_" plus the set's primary key.
 * Favourites are kept under FAVS as set_puzzle keys built by keyFor, and favoriteItems joins the
 * two lists. Loading the class builds every Puzzle's pieces and then fills levelSizes once.
 */
package callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.callbacks.PuzzleItem;

import com.meldatia.game.placeit.R;

import java.util.ArrayList;
import java.util.Collections;

import scores.GamesResult;

/**
 * The puzzle sets (grid sides 4 to 7) and the stored progress. Each set is a GamesResult whose
 * primary is the key of its "WINS_" list, statusCode its name and secondary its puzzles. A puzzle
 * is written as its rows: one letter a piece, '.' no cell.
 */
public final class PuzzleRepository {

	/**
	 * Drawable ids that PuzzlePiece.layoutFor renders with; DemoActivity sets both before drawing.
	 */
	public static int backgroundRes = R.drawable.level_border, accentRes = R.drawable.level_border;

	/**
	 * Each GamesResult takes the WINS_ key, the name string id and the puzzles, in that order.
	 */
	public static GamesResult[] puzzleSets = {
		new GamesResult("4x4", R.string.set_name_0, new Puzzle[]{
			new Puzzle("AABB", "AABC", "DDCC", "DDDC"),
			new Puzzle("AABB", "AABC", "DEEC", "DDEC"),
			new Puzzle("AABB", "AACB", "CCCB", "CDDD"),
			new Puzzle("AABC", "ABBC", "DEEC", "DDEE"),
			new Puzzle(".AA.", "BBAC", "BDCC", ".DD."),
		}),
		new GamesResult("5x5", R.string.set_name_1, new Puzzle[]{
			new Puzzle("ABBBC", "AABBC", "ADDDC", "EEDDF", "EEDFF"),
			new Puzzle("AAABB", "CDDDB", "CCCDE", "FFCGE", "FFGGE"),
			new Puzzle(".AAA.", "BCCDD", "BECCD", "BEEFD", ".EFF."),
			new Puzzle("ABBCC", "ABBBC", "AADEE", "FFDEG", "FFDGG"),
			new Puzzle("AABBB", "AACCB", "DD.CC", "DEEFC", "EEEFF"),
		}),
		new GamesResult("6x6", R.string.set_name_2, new Puzzle[]{
			new Puzzle("AABBBC", "ADDEBC", "DDDECC", "FEEEGH", "FFGGGH", "FFFGGH"),
			new Puzzle(".ABCC.", "AABCCC", "ABBDDE", "FFGHDE", "FGGHHE", ".GGHH."),
			new Puzzle("ABBBCC", "ABBBCC", "AAADDC", "EFFDGG", "EFHIIG", "EFHHIG"),
			new Puzzle("ABBBCC", "ADDDCC", "AD..CC", "EE..FF", "EEGFFH", "GGGFHH"),
			new Puzzle("ABBBCC", "ABBBCC", "ADDEEC", "FFDEGG", "FFHHHG", "FIIIHG"),
		}),
		new GamesResult("7x7", R.string.set_name_3, new Puzzle[]{
			new Puzzle("AABBCCC", "DAABBCC", "DDEBBFF", "DDEEEFF", "GGHIIIJ", "GGHHIIJ", "GHHHIJJ"),
			new Puzzle(".ABBBC.", "AABBCCD", "EEECCDD", "EEEFFDD", "GGHIFJJ", "GGHIIJJ", ".GHIIJ."),
			new Puzzle("AABBCCC", "ABBDDCC", "ABEDDCF", "EEEGDDF", "HHEGGFF", "HHIIIJJ", "HHIIIJJ"),
			new Puzzle(".ABBBC.", "AABBCCC", "AAABDDE", "FFG.DDE", "FHGGGEE", "FHHGGII", ".HHHII."),
			new Puzzle("ABBBCCC", "ABBDDCC", "AAADDDC", "EFFFDGG", "EFFHGGG", "EIFHGJJ", "IIHHHJJ"),
		}),
	};

	// One row per set: its grid side, then the piece count of each puzzle.
	public static int[][] levelSizes = new int[puzzleSets.length][];

	static {
		// For example, the 4x4 set yields {4, 4, 5, 4, 5, 4}: side 4, then the piece count of each
		// of its five puzzles.
		for (int i = 0; i < puzzleSets.length; i++) {
			Puzzle[] puzzles = (Puzzle[]) puzzleSets[i].secondary;
			levelSizes[i] = new int[puzzles.length + 1];
			// The side is read from the first puzzle only, so every puzzle in a set must share it.
			levelSizes[i][0] = puzzles[0].size;
			for (int j = 0; j < puzzles.length; j++) levelSizes[i][j + 1] = puzzles[j].pieces.size();
		}
	}

	public static String[] setNames(Context context) {
		String[] names = new String[puzzleSets.length];
		// statusCode holds a string resource id here, so it is resolved through getString.
		for (int i = 0; i < names.length; i++) names[i] = context.getString(puzzleSets[i].statusCode);
		return names;
	}

	public static String keyFor(int set, int puzzle) {
		// For example, set 2 and puzzle 3 give "2_3", the form favoriteItems splits on '_'.
		return set + "_" + puzzle;
	}

	public static ArrayList<String> solvedLevels(SharedPreferences prefs, int set) {
		// A missing key reads as empty, which split turns into an empty list.
		return split(prefs.getString("WINS_" + puzzleSets[set].primary, ""));
	}

	public static void recordSolved(SharedPreferences prefs, int set, int puzzle) {
		ArrayList<String> solved = solvedLevels(prefs, set);
		// A puzzle already listed is left alone, so repeat calls never duplicate an entry or
		// rewrite prefs.
		if (solved.contains("" + puzzle)) return;
		solved.add("" + puzzle);
		// commit writes synchronously, so the list is stored when this returns; for example, "0,3"
		// plus puzzle 1 becomes "0,3,1".
		prefs.edit().putString("WINS_" + puzzleSets[set].primary, TextUtils.join(",", solved)).commit();
	}

	public static ArrayList<String> favoriteKeys(SharedPreferences prefs) {
		return split(prefs.getString("FAVS", ""));
	}

	// A favourite is marked solved when its puzzle is.
	public static ArrayList<PuzzleItem> favoriteItems(SharedPreferences prefs) {
		ArrayList<PuzzleItem> items = new ArrayList<>();
		for (String key : favoriteKeys(prefs)) {
			String[] parts = key.split("_");
			PuzzleItem item = new PuzzleItem();
			item.category = parts[0];
			item.index = parts[1];
			// Both values are strings, so the puzzle index is matched as written in FAVS against
			// the WINS_ entries.
			item.solved = solvedLevels(prefs, Integer.parseInt(parts[0])).contains(parts[1]);
			items.add(item);
		}
		return items;
	}

	public static ArrayList<Integer> levelOrder(int set) {
		ArrayList<Integer> order = new ArrayList<>();
		for (int i = 0; i < ((Puzzle[]) puzzleSets[set].secondary).length; i++) order.add(i);
		// Each call gives a fresh random order. pick takes its first count entries, so count 3 on
		// a set of 5 gives 3 distinct puzzles, and a larger count gives all of them.
		Collections.shuffle(order);
		return order;
	}

	public static ArrayList<Integer> pick(int set, int count) {
		ArrayList<Integer> order = levelOrder(set);
		return new ArrayList<>(order.subList(0, Math.min(count, order.size())));
	}

	private static ArrayList<String> split(String joined) {
		ArrayList<String> list = new ArrayList<>();
		// Empty input yields an empty list, not the single empty string that String.split would
		// return.
		if (!joined.isEmpty()) Collections.addAll(list, joined.split(","));
		return list;
	}
}
