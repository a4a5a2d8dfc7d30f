// Stand-in for the Mobile Ads SDK's MobileAds: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class MobileAds {
    /**
     * Does nothing here, unlike the Mobile Ads SDK, which starts its initialization.
     */
    public static void initialize(Context context) {
    }

    // No ad is served where the GDPR applies and the stored TCF strings lack consent to purpose 1
    // or to vendor 755 (position 755, charAt(754)).
    public static boolean mayServe(Context context) {
        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(context);
        String vendors = tcf.getString("IABTCF_VendorConsents", "");
        return tcf.getInt("IABTCF_gdprApplies", 0) != 1 || tcf.getString("IABTCF_PurposeConsents", "").startsWith("1")
                && vendors.length() >= 755 && vendors.charAt(754) == '1';
    }
}
