// Stand-in for a Mobile Ads internal ad-event listener.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbk {
    void zze(int code) throws RemoteException;
}
