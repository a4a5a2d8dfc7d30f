package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.meldatia.game.placeit.MainActivity;

/**
 * Click listener with no visible effect when clicked.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SharedPreferences sharedPreferences = MainActivity.prefs;
    }
}
