/*
 * Receives interstitial load results for MainActivity. Both outcomes clear adLoading. A failure
 * leaves interstitialAd null. A success stores the ad and attaches an AdShowCallback that points
 * back here, so it can reach the activity once the ad shows.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldatia.game.placeit.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MainActivity mainActivity = activity;
        mainActivity.interstitialAd = null;
        mainActivity.adLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        MainActivity mainActivity = activity;
        mainActivity.interstitialAd = interstitialAd;
        mainActivity.adLoading = false;
        Log.i("AdDebug", "Interstitial Ad Loaded");
        // The callback goes on the stored field right after it is assigned; AdShowCallback reaches
        // the activity through this object.
        mainActivity.interstitialAd.setFullScreenContentCallback(new AdShowCallback(this));
    }
}
