// Stand-in for the consent library's consent-information request; it always brings the information up to date.
package P;

import android.app.Activity;

public final class o_2 implements Runnable {
    public final X0.u_2 success;

    /**
     * Ignores onFailure; UMP calls it on failure.
     */
    public o_2(X0.c_2 component, Activity activity, g0.b_2 params, X0.u_2 onSuccess, X0.t_2 onFailure, int kind, boolean debug) {
        success = onSuccess;
    }

    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
