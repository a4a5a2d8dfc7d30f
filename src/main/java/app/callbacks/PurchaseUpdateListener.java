/*
 * Handles purchase results for MainActivity and starts an intent it receives for a result. When
 * result.a is 0, it scans the purchases for one whose a() contains "premium_upgrade" and whose b()
 * is 1; the first such purchase is acknowledged and marks the player as pro. isPro is then stored
 * in memory and in prefs, and DispatchTask 22 runs on the UI thread.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.task.DispatchTask;
import com.android.billingclient.api.Purchase;
import com.meldatia.game.placeit.MainActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements g1.d, T.p_2 {
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void a(T.e_2 result, List purchases) {
        if (result.a == 0) {
            boolean hasPremium = false;
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                if (!purchase.a().contains("premium_upgrade")) {
                    continue;
                }
                if (purchase.b() == 1) {
                    hasPremium = true;
                    SharedPreferences sharedPreferences = MainActivity.prefs;
                    activity.acknowledgePurchase(purchase);
                    break;
                }
            }
            MainActivity mainActivity = activity;
            // isPro is assigned even when nothing matches, so a result of 0 with no qualifying
            // purchase turns pro off.
            mainActivity.isPro = hasPremium;
            // commit writes synchronously, before the UI task is queued.
            MainActivity.prefs.edit().putBoolean("IS_PRO", mainActivity.isPro).commit();
            mainActivity.runOnUiThread(new DispatchTask(22, this));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The result comes back under request code 9004.
        activity.startActivityForResult((Intent) obj, 9004);
    }
}
