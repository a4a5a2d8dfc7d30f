// Stand-in for a Mobile Ads internal background task.
package com.google.android.gms.ads.internal.util;

public class zzb {
    public void zza() {
    }
}
