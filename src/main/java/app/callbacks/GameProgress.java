/*
 * Moves player progress between SharedPreferences, a versioned JSON backup and memory. One
 * constructor loads from preferences, and save writes back. toJson builds the backup directly from
 * a preferences object rather than from the fields, and parseJson reads a backup into the fields.
 * merge combines two loaded instances: win totals decide whose position is kept, favourites are
 * unioned, played count takes the larger value and the rated flag is ORed. Preferences store the
 * puzzle under PUZZLE, while JSON uses PUZZLE_KEY.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.PuzzleRepository;

/**
 * Player progress kept under fixed preference keys. wins holds one list per PuzzleRepository.puzzleSets entry,
 * in that order, stored under "WINS_" plus the entry's primary.
 */
public final class GameProgress {
    public String favItem;
    public int setIndex;
    public int puzzleKey;
    public boolean isRated;
    public int playedCount;
    public String favs;
    /**
     * Puzzle ids per set, parsed from comma-separated strings. An empty stored string yields an
     * empty list rather than one empty id.
     */
    public ArrayList<String>[] wins;
    public String savedGame;
    /**
     * These are instance initializers, so the no-argument constructor used by clone also sets
     * them.
     */
    public String winsKeyPrefix = "WINS_";
    public String savedGameKey = "SAVED_GAME";

    /**
     * Leaves every progress field null, zero or false; clone fills them in afterwards.
     */
    public GameProgress() {
    }

    public GameProgress(SharedPreferences prefs) {
        favItem = prefs.getString("FAV_ITEM", "");
        setIndex = prefs.getInt("SET", 0);
        puzzleKey = prefs.getInt("PUZZLE", 0);
        isRated = prefs.getBoolean("IS_RATED_KEY", false);
        playedCount = prefs.getInt("PLAYED_COUNT", 0);
        favs = prefs.getString("FAVS", "");
        savedGame = prefs.getString(savedGameKey, "");
        // The array is sized from the current repository, so stored keys follow the present set
        // list. Each primary is cast to String to build the key.
        wins = new ArrayList[PuzzleRepository.puzzleSets.length];
        for (int i = 0; i < wins.length; i++) {
            String winsKey = (String) PuzzleRepository.puzzleSets[i].primary;
            String winsValue = prefs.getString(winsKeyPrefix + winsKey, "");
            wins[i] = new ArrayList<>();
            if (!winsValue.isEmpty()) {
                // For example, "3,7" becomes the list [3, 7].
                Collections.addAll(wins[i], winsValue.split(","));
            }
        }
    }

    /**
     * Returns false on blank input, on a version other than 1.0, or when a required key is missing
     * or has the wrong type. Fields assigned before such a failure keep their new values.
     */
    public final boolean parseJson(String inputJson) {
        String savedGameKey = this.savedGameKey;
        if (inputJson.trim().equals("")) {
            return false;
        }
        try {
            JSONObject jsonData = new JSONObject(inputJson);
            String version = jsonData.getString("version");
            if (!version.equals("1.0")) {
                return false;
            }
            JSONObject json = jsonData.getJSONObject("contents");
            favItem = json.getString("FAV_ITEM");
            setIndex = json.getInt("SET");
            puzzleKey = json.getInt("PUZZLE_KEY");
            isRated = json.getBoolean("IS_RATED_KEY");
            playedCount = json.getInt("PLAYED_COUNT");
            favs = json.getString("FAVS");
            // SAVED_GAME and each WINS_ key are optional, so backups without them still parse,
            // giving empty values.
            if (json.has(savedGameKey)) {
                savedGame = json.getString(savedGameKey);
            } else {
                savedGame = "";
            }
            wins = new ArrayList[PuzzleRepository.puzzleSets.length];
            for (int i = 0; i < wins.length; i++) {
                String winsKey = (String) PuzzleRepository.puzzleSets[i].primary;
                String winsKey2 = winsKeyPrefix + winsKey;
                String winsValue = json.has(winsKey2) ? json.getString(winsKey2) : "";
                wins[i] = new ArrayList<>();
                if (!winsValue.isEmpty()) {
                    Collections.addAll(wins[i], winsValue.split(","));
                }
            }
        }  catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Every value comes from localBackup, not from this object. The result has the shape
     * {"version":"1.0","contents":{...}}, and it is null only after a JSONException.
     */
    public final String toJson(SharedPreferences localBackup) {
        try {
            JSONObject json = new JSONObject();
            json.put("FAV_ITEM", localBackup.getString("FAV_ITEM", ""));
            json.put("SET", localBackup.getInt("SET", 0));
            json.put("PUZZLE_KEY", localBackup.getInt("PUZZLE", 0));
            json.put("IS_RATED_KEY", localBackup.getBoolean("IS_RATED_KEY", false));
            json.put("PLAYED_COUNT", localBackup.getInt("PLAYED_COUNT", 0));
            json.put("FAVS", localBackup.getString("FAVS", ""));
            json.put(savedGameKey, localBackup.getString(savedGameKey, ""));
            for (int i = 0; i < PuzzleRepository.puzzleSets.length; i++) {
                String winsKey = (String) PuzzleRepository.puzzleSets[i].primary;
                String winsKey2 = winsKeyPrefix + winsKey;
                String winsValue = localBackup.getString(winsKey2, "");
                json.put(winsKey2, winsValue);
            }
            JSONObject jsonData = new JSONObject();
            jsonData.put("version", "1.0");
            jsonData.put("contents", json);
            return jsonData.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    public final GameProgress clone() {
        // winsKeyPrefix and savedGameKey come from the field initializers rather than being
        // copied.
        GameProgress result = new GameProgress();
        result.favItem = favItem;
        result.setIndex = setIndex;
        result.puzzleKey = puzzleKey;
        result.isRated = isRated;
        result.playedCount = playedCount;
        result.favs = favs;
        result.wins = wins;
        result.savedGame = savedGame;
        return result;
    }

    // The side with at least as many wins supplies position and saved game; the wins
    // lists are shared with this instance through clone().
    public final GameProgress merge(GameProgress object) {
        GameProgress result = clone();
        int ourGamesCount = 0;
        int theirGamesCount = 0;
        if (object.wins != null && object.wins.length != 0) {
            for (int i = 0; i < object.wins.length; i++) {
                theirGamesCount += object.wins[i].size();
            }
        }
        if (wins != null && wins.length != 0) {
            for (int i = 0; i < wins.length; i++) {
                ourGamesCount += wins[i].size();
            }
        }
        // Ties favour the other side, so with 5 wins each, its set, puzzle, favourite item and
        // saved game are taken. Its wins are added to the result, skipping empty and duplicate
        // ids.
        if (theirGamesCount >= ourGamesCount) {
            result.setIndex = object.setIndex;
            result.puzzleKey = object.puzzleKey;
            result.favItem = object.favItem;
            for (int i = 0; i < wins.length; i++) {
                for (String puzzle : object.wins[i]) {
                    if (!puzzle.isEmpty() && !result.wins[i].contains(puzzle)) {
                        result.wins[i].add(puzzle);
                    }
                }
            }
            result.savedGame = object.savedGame;
        }
        // Favourites are unioned in order, ours first and then new ones from the other side: "a,b"
        // with "b,c" gives "a,b,c". If the other side has none, ours stay.
        if (!object.favs.isEmpty()) {
            // Splitting an empty string gives one empty item, hence the explicit check.
            String[] oldFavs = favs.isEmpty() ? new String[0] : favs.split(",");
            ArrayList<String> oldFavsList = new ArrayList<>();
            Collections.addAll(oldFavsList, oldFavs);
            String[] newFavs = object.favs.split(",");
            for (String favItem : newFavs) {
                if (!oldFavsList.contains(favItem)) {
                    oldFavsList.add(favItem);
                }
            }
            result.favs = TextUtils.join(",", oldFavsList);
        }
        // Played count never decreases and rated is never cleared by a merge.
        if (object.playedCount > playedCount) {
            result.playedCount = object.playedCount;
        }
        if (object.isRated) {
            result.isRated = true;
        }
        return result;
    }

    public final void save(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor
            .putString("FAV_ITEM", favItem)
            .putInt("SET", setIndex)
            .putInt("PUZZLE", puzzleKey)
            .putBoolean("IS_RATED_KEY", isRated)
            .putInt("PLAYED_COUNT", playedCount)
            .putString("FAVS", favs)
            .putString(savedGameKey, savedGame);
        // Every set's key is written, and an empty list is written as an empty string, so older
        // values are replaced.
        for (int i = 0; i < wins.length; i++) {
            String winsKey = (String) PuzzleRepository.puzzleSets[i].primary;
            winsKey = winsKeyPrefix + winsKey;
            if (wins[i].isEmpty()) {
                editor.putString(winsKey, "");
            } else {
                editor.putString(winsKey, TextUtils.join(",", wins[i]));
            }
        }
        // commit writes synchronously before returning.
        editor.commit();
    }
}
