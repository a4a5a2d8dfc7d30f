// Stand-in for the Mobile Ads internal logger.
package com.google.android.gms.ads.internal.util.client;

public final class zzo {
    public static void zzk(String message, Throwable error) {
    }
}
