// Stand-in for a Mobile Ads internal ad loader that holds the listener holder.
package k0;

import com.google.android.gms.ads.internal.client.zzfg;

public final class t_2 {
    public zzfg i;
}
