/*
 * Writes the failed update's error to the warning log under the AdDebug tag; no state changes.
 */
package app.callbacks;

import android.util.Log;

/**
 * A failed consent-information update is only logged; ads wait for a later update.
 */
public final class ConsentInfoUpdateFailureListener implements X0.t_2 {

	@Override
	public final void onConsentInfoUpdateFailure(Y0.q_2 error) {
		Log.w("AdDebug", "Consent info update failed: " + error);
	}
}
