package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.meldatia.game.placeit.MainActivity;

/**
 * Kind 0 handles a pick from the puzzle list and kind 1 a pick from favorites. Any other kind
 * handles menus according to screenState.
 */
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
                MainActivity mainActivity = activity;
                mainActivity.playSound(0);
                // A plain list pick clears all favorite state before the set and position are
                // saved and the board is loaded.
                mainActivity.favorites.clear();
                mainActivity.favoriteKey = "";
                mainActivity.setFavItem("");
                MainActivity.savePuzzle(mainActivity.setIndex, position);
                mainActivity.loadBoard(false);
                mainActivity.showScreen(6);
                return;
            case 1:
                MainActivity mainActivity2 = activity;
                mainActivity2.playSound(0);
                // position indexes into favorites, so the list shown must match that list's order
                // and size.
                PuzzleItem puzzleItem = (PuzzleItem) mainActivity2.favorites.get(position);
                mainActivity2.favoriteKey = puzzleItem.toString();
                mainActivity2.setFavItem(puzzleItem.toString());
                MainActivity.saveFavoritePuzzle(puzzleItem);
                mainActivity2.loadBoard(false);
                mainActivity2.showScreen(6);
                return;
            default:
                MainActivity mainActivity3 = activity;
                mainActivity3.playSound(0);
                int i = mainActivity3.screenState;
                // On screen 1, positions 0 to 3 map to favorites, screen 3, screen 2 and theme
                // change; any other position only plays the sound.
                if (i == 1) {
                    if (position == 0) {
                        mainActivity3.openFavorites();
                    } else if (position == 1) {
                        mainActivity3.viewMode = 1;
                        mainActivity3.showScreen(3);
                    } else if (position == 2) {
                        mainActivity3.viewMode = 2;
                        mainActivity3.showScreen(2);
                    } else if (position == 3) {
                        // The theme cycles modulo threshold, e.g. threshold 3 gives 0, 1, 2, 0.
                        // commit writes synchronously before applyTheme runs.
                        mainActivity3.themeMode = (mainActivity3.themeMode + 1) % mainActivity3.THEME_COUNT;
                        MainActivity.prefs.edit().putInt(mainActivity3.THEME_KEY, mainActivity3.themeMode).commit();
                        mainActivity3.applyTheme();
                        mainActivity3.showScreen(mainActivity3.screenState);
                    }
                } else if (i == 3) {
                    mainActivity3.setIndex = position;
                    mainActivity3.puzzleIndex = 0;
                    mainActivity3.showScreen(4);
                } else if (i == 2) {
                    mainActivity3.setIndex = position;
                    mainActivity3.puzzleIndex = 0;
                    mainActivity3.persistCurrentPuzzle();
                    // On screen 2 the choice is always persisted, but only viewMode 2 moves on to
                    // screen 6.
                    if (mainActivity3.viewMode == 2) {
                        mainActivity3.showScreen(6);
                    }
                }
                return;
        }
    }
}
