// Stand-in for the Mobile Ads SDK's MobileAds: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class MobileAds {
    public static void initialize(Context context) {
    }

    // No ad is served where the GDPR applies and the stored TCF string lacks consent to purpose 1.
    public static boolean mayServe(Context context) {
        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(context);
        return tcf.getInt("IABTCF_gdprApplies", 0) != 1 || tcf.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
