/*
 * Reacts to an interstitial reaching the screen. The activity drops its reference to that ad, the
 * last-ad time is stamped, and a new interstitial is requested so one is ready for the next break.
 * Dismiss and show-failure events do nothing.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meldatia.game.placeit.MainActivity;

public final class AdShowCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public AdShowCallback(InterstitialLoadCallback interstitialLoadCallback) {
        owner = interstitialLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        InterstitialLoadCallback interstitialLoadCallback = owner;
        MainActivity mainActivity = interstitialLoadCallback.activity;
        mainActivity.interstitialAd = null;
        Log.i("AdDebug", "In updateLastAdTime");
        // lastAdShownMillis is static, so every MainActivity instance shares this one timestamp.
        MainActivity.lastAdShownMillis = System.currentTimeMillis();
        interstitialLoadCallback.activity.initInterstitial();
    }
}
