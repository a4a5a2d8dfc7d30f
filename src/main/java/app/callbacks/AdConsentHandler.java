/*
 * Decides whether ads may start once a consent step ends. With no error it reads the stored TCF
 * values from the default shared preferences. When GDPR applies and the needed consent is missing,
 * it shows a non-cancelable dialog whose buttons lead to DialogActionListener kinds 8, 7 and 6,
 * and it removes the banner. Otherwise it starts the ads SDK, the interstitial and the banner, at
 * most once per MainActivity. An error only removes the banner.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

import callbacks.DialogActionListener;

public final class AdConsentHandler {
    public final MainActivity activity;

    public AdConsentHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * A non-null formError only removes the banner. A null one leads to the consent check and,
     * if that passes, to starting ads.
     */
    public final void initAdsWithConsent(Y0.q_2 formError) {
        MainActivity mainActivity = activity;
        if (formError == null) {
            MainActivity activity = mainActivity.activity;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // gdprApplies defaults to 0 when unset, so if it was never stored the consent checks
            // are skipped and ads start.
            if (defaultSharedPreferences.getInt("IABTCF_gdprApplies", 0) == 1) {
                String purposeConsents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "");
                String vendorConsents = defaultSharedPreferences.getString("IABTCF_VendorConsents", "");
                // Ads need vendor 755 and purposes 1, 3 and 4 to be consented in the stored TCF strings
                boolean hasVendorAccess = false;
                // The string is 1-based by position, so vendor 755 is at index 754. A string of
                // 754 characters fails the length test and counts as no access.
                if (vendorConsents.length() >= 755 && vendorConsents.charAt(754) == '1') {
                    hasVendorAccess = true;
                    int[] googlePurposes = new int[]{1, 3, 4};
                    for (int purpose : googlePurposes) {
                        // Purpose p sits at index p - 1, so purpose 4 needs at least 4 characters
                        // and a '1' at index 3. The first purpose that fails clears the flag.
                        if (purposeConsents.length() < purpose || purposeConsents.charAt(purpose - 1) != '1') {
                            hasVendorAccess = false;
                            break;
                        }
                    }
                }
                if (!hasVendorAccess) {
                    new AlertDialog.Builder(activity).setTitle(R.string.exit_admob_dialog_title).setMessage(R.string.consent_denied_message).setCancelable(false).setPositiveButton(R.string.consent_change, new DialogActionListener(mainActivity, 8)).setNeutralButton(R.string.cancel, new DialogActionListener(mainActivity, 7)).setNegativeButton(R.string.exit_admob_dialog_close, new DialogActionListener(mainActivity, 6)).show();
                    mainActivity.destroyBannerAd();
                    return;
                }
            }
            // getAndSet lets only the first caller through: it sees false and stores true, and
            // every later call returns early.
            if (mainActivity.adsInitialized.getAndSet(true)) {
                return;
            }
            MobileAds.initialize(mainActivity);
            mainActivity.initInterstitial();
            mainActivity.loadBannerAd();
        } else {
            mainActivity.destroyBannerAd();
        }
    }
}
