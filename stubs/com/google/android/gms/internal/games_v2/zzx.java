// Stand-in for a Play Games internal resolution intent holder.
package com.google.android.gms.internal.games_v2;

import android.content.Intent;

public final class zzx {
    public zzx(Intent intent) {
    }
}
