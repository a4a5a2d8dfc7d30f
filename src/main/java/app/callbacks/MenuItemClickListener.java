/*
 * Handles list taps in MainActivity, and each one first plays sound 0. Kind 0 picks a puzzle by
 * position in the current set, clears any favorite selection, saves the choice and opens the board
 * on screen 6. Kind 1 does the same for an entry in favorites. Any other kind routes by
 * screenState: the main menu on screen 1 and the set lists on screens 3 and 2.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.placeit.MainActivity;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity mainActivity, int k) {
        kind = k;
        activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                activity.playSound(0);
                // Clearing favorites and the key before savePuzzle leaves no favorite selected
                // when loadBoard(false) runs.
                activity.favorites.clear();
                activity.favoriteKey = "";
                activity.setFavItem("");
                MainActivity.savePuzzle(activity.setIndex, position);
                activity.loadBoard(false);
                activity.showScreen(6);
                return;
            case 1:
                activity.playSound(0);
                // position indexes favorites directly, so the shown list must match its order, or
                // get picks the wrong item or throws.
                PuzzleItem puzzleItem = (PuzzleItem) activity.favorites.get(position);
                activity.favoriteKey = puzzleItem.toString();
                activity.setFavItem(puzzleItem.toString());
                MainActivity.saveFavoritePuzzle(puzzleItem);
                activity.loadBoard(false);
                activity.showScreen(6);
                return;
            default:
                activity.playSound(0);
                // On screen 1, positions 0 to 3 are favorites, the set list in viewMode 1, the set
                // list in viewMode 2, and a theme change; other positions do nothing.
                int i = activity.screenState;
                if (i == 1) {
                    if (position == 0) {
                        activity.openFavorites();
                    } else if (position == 1) {
                        activity.viewMode = 1;
                        activity.showScreen(3);
                    } else if (position == 2) {
                        activity.viewMode = 2;
                        activity.showScreen(2);
                    } else if (position == 3) {
                        // The theme cycles modulo THEME_COUNT, e.g. 3 gives 0, 1, 2, 0.
                        // commit writes synchronously before applyTheme runs.
                        activity.themeMode = (activity.themeMode + 1) % activity.THEME_COUNT;
                        MainActivity.prefs.edit().putInt(activity.THEME_KEY, activity.themeMode).commit();
                        activity.applyTheme();
                        // Showing the current screen again redraws it in the new theme.
                        activity.showScreen(activity.screenState);
                    }
                } else if (i == 3) {
                    // Screen 3 picks a set and opens screen 4 at the set's first puzzle.
                    activity.setIndex = position;
                    activity.puzzleIndex = 0;
                    activity.showScreen(4);
                } else if (i == 2) {
                    activity.setIndex = position;
                    activity.puzzleIndex = 0;
                    // Screen 2 saves the new set and puzzle 0 first. It opens screen 6 only in
                    // viewMode 2; otherwise it stays put.
                    activity.persistCurrentPuzzle();
                    if (activity.viewMode == 2) {
                        activity.showScreen(6);
                    }
                }
                return;
        }
    }
}
