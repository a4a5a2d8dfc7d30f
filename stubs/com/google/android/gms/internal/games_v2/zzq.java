// Stand-in for a Play Games internal resolution result.
package com.google.android.gms.internal.games_v2;

public final class zzq {
    public zzq(int requestCode, zzx resolution) {
    }
}
