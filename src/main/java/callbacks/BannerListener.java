/*
 * An AdListener that writes banner load outcomes to the info log under AdDebug. A failure logs the
 * error code and message, and this class makes no retry.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner load results are only logged; the container stays as loadBannerAd left it.
 */
public final class BannerListener extends AdListener {

	@Override
	public final void onAdLoaded() {
		Log.i("AdDebug", "Banner Ad Loaded");
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		Log.i("AdDebug", "Banner Ad failed to load: " + loadAdError.getCode() + " " + loadAdError.getMessage());
	}
}
