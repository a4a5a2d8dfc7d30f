// Stand-in for Play Games' app-shortcuts result (dynamic and pinned shortcut lists).
package com.google.android.gms.games.internal.v2.appshortcuts;

import Y0.y_2;

public final class zzh {
    public zzh(y_2 dynamic, y_2 added, y_2 pinned, y_2 removed) {
    }
}
