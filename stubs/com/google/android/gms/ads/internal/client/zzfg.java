// Stand-in for a Mobile Ads internal holder of an ad-event listener.
package com.google.android.gms.ads.internal.client;

public final class zzfg {
    public zzbk i;
}
