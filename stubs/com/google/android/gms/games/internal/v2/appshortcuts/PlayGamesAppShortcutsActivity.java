// Stand-in for Play Games' app-shortcuts trampoline activity.
package com.google.android.gms.games.internal.v2.appshortcuts;

import android.app.Activity;
import android.content.Intent;

public class PlayGamesAppShortcutsActivity extends Activity {
    public Intent i;
}
