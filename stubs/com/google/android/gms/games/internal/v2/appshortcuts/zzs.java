// Stand-in for Play Games' app-shortcuts configuration.
package com.google.android.gms.games.internal.v2.appshortcuts;

public final class zzs {
    public int k;
}
