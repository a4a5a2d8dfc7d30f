/*
 * A posted task that hides a view and shows the activity's pending interstitial ad. The ad
 * reference is read from MainActivity when run executes, not when the task is built.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.meldatia.game.placeit.MainActivity;

/**
 * Kind 1 hides the tap shield checkAdDue put up and shows the held interstitial, if any.
 */
public final class InterstitialShowTask implements Runnable {
	public final MainActivity activity;
	public final View view;
	public final int kind;

	public InterstitialShowTask(MainActivity mainActivity, View v, int k) {
		activity = mainActivity;
		view = v;
		kind = k;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 1:
				view.setVisibility(View.GONE);
				// Showing clears activity.interstitialAd, so the ad is read first.
				InterstitialAd interstitialAd = activity.interstitialAd;
				// With no ad loaded the view is still hidden and nothing else happens.
				if (interstitialAd != null) {
					interstitialAd.show(activity);
				}
				return;
			default:
				return;
		}
	}
}
