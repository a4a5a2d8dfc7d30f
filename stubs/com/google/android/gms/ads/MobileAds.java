// Stand-in for the Mobile Ads SDK's MobileAds: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context) {
    }
}
