/*
 * Robolectric tests of MainActivity's Play Billing pro upgrade, its banner and five-minute
 * interstitial, and its IAB TCF consent checks. start() builds and sets up the activity, then runs
 * the main-looper work already posted, such as the billing connection. Billing state is a JSON
 * array under "owned" in the "billing_standin" preferences. T.b_2's hooks fill it and
 * acknowledged() reads it back. Consent cases are set by writing the IABTCF keys to the default
 * preferences before the activity or AdConsentHandler reads them.
 */
package com.meldatia.game.placeit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.callbacks.AdConsentHandler;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static MainActivity start() {
        prefs().edit().putBoolean("DEMO_SHOWN", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return a;
    }

    static void idle(long ms) {
        // Under Robolectric's paused looper this moves the main-looper clock on by ms and runs
        // every task due by then; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Purchase purchase(int state) throws Exception {
        // The token is "t" plus the state, so purchase(1) carries "t1"; acknowledged starts false
        // so only the app's acknowledge call can set it.
        return new Purchase("{\"productIds\":[\"premium_upgrade\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"t" + state + "\",\"acknowledged\":false}");
    }

    static boolean acknowledged(String token) {
        // A plain text search, so it only matches while the stored record keeps purchaseToken
        // directly before acknowledged, in the order purchase() writes them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("billing_standin", Context.MODE_PRIVATE)
                .getString("owned", "").contains("\"purchaseToken\":\"" + token + "\",\"acknowledged\":true");
    }

    @Test
    public void buyAnswersUnpaidAndOwnedPurchaseMakesPro() throws Exception {
        MainActivity a = start();
        assertTrue(a.billingReady && a.productDetails != null);
        // T.b_2 answers every purchase flow with code 3, so Buy must end in the unable_to_purchase
        // toast with isPro still false.
        a.findViewById(R.id.img_buy_pro).performClick();
        assertEquals(a.getString(R.string.unable_to_purchase), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isPro);

        // The restarted activity must find this purchase at start-up, turn pro, hide Buy and the
        // banner, and acknowledge token t1.
        T.b_2.addOwnedPurchase(a, purchase(1));
        a = start();
        assertTrue(a.isPro);
        assertTrue(a.titleText.getText().toString().contains("Pro"));
        assertEquals(View.GONE, a.findViewById(R.id.img_buy_pro).getVisibility());
        assertEquals(View.GONE, a.adContainer.getVisibility());
        assertTrue(acknowledged("t1"));
    }

    @Test
    public void bannerAndInterstitialEveryFiveMinutes() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        View shield = a.findViewById(R.id.layout_overlay_ad);
        // lastAdShownMillis is static, so the test can set it directly: 290000 ms is 10 s short of
        // five minutes, so Home must not raise the shield.
        MainActivity.lastAdShownMillis = System.currentTimeMillis() - 290000;
        a.findViewById(R.id.img_home).performClick();
        assertNotEquals(View.VISIBLE, shield.getVisibility());
        // At exactly 300000 ms the interstitial is due; the time only moves to now after a second
        // of looper time, once the shield is gone again.
        long due = MainActivity.lastAdShownMillis = System.currentTimeMillis() - 300000;
        a.findViewById(R.id.img_home).performClick();
        assertEquals(View.VISIBLE, shield.getVisibility());
        assertEquals(due, MainActivity.lastAdShownMillis);
        long before = System.currentTimeMillis();
        idle(1000);
        assertEquals(View.GONE, shield.getVisibility());
        assertTrue(MainActivity.lastAdShownMillis >= before);
        assertNotNull(a.interstitialAd);
    }

    static void tcf(int applies, String purposes, String vendors) {
        // PurposeConsents and VendorConsents are strings of '0' and '1' whose character i stands
        // for purpose or vendor i+1; gdprApplies 0 skips both checks, as the first case below
        // shows.
        prefs().edit().putInt("IABTCF_gdprApplies", applies).putString("IABTCF_PurposeConsents", purposes)
                .putString("IABTCF_VendorConsents", vendors).commit();
    }

    @Test
    public void deniedConsentShowsDialogAndNoAds() {
        MainActivity a = null;
        AlertDialog d = null;
        // Vendor 755 refused, then purpose 1 refused: no banner, not even on a board.
        for (String purposes : new String[]{"1111", "0111"}) {
            tcf(1, purposes, "");
            a = start();
            d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            a.listView.performItemClick(null, 1, 1);
            a.listView.performItemClick(null, 0, 0);
            a.gridView.performItemClick(null, 0, 0);
            idle(0);
            assertEquals(6, a.screenState);
            assertNull(a.interstitialAd);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdDebug")) assertNotEquals("Banner Ad Loaded", item.msg);
        }
        // a and d are the second round's activity and dialog; Positive on it must raise a fresh
        // dialog, and Negative on that one must finish the activity.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(d, again);
        assertTrue(again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(a.isFinishing());
    }

    static boolean denied(MainActivity a, int applies, String purposes, String vendors) {
        tcf(applies, purposes, vendors);
        // Shown dialogs stay listed, so a rise in the count means this one call judged the consent
        // insufficient.
        int shown = ShadowDialog.getShownDialogs().size();
        new AdConsentHandler(a).initAdsWithConsent(null);
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    @Test
    public void tcfNeedsVendor755AndPurposes134() {
        MainActivity a = start();
        // v grants vendor 755 alone, with its '1' at index 754; v.substring(1) is too short to
        // reach it and "0" + v moves the '1' to vendor 756, so both are denied. "1011" grants
        // purposes 1, 3 and 4 and passes though purpose 2 is refused; refusing 1 or 3, or the
        // three-character "101" that stops before purpose 4, is denied.
        String v = "0".repeat(754) + "1";
        assertFalse(denied(a, 0, "", ""));
        assertFalse(denied(a, 1, "1011", v));
        assertTrue(denied(a, 1, "1011", v.substring(1)));
        assertTrue(denied(a, 1, "1011", "0" + v));
        assertTrue(denied(a, 1, "101", v));
        assertTrue(denied(a, 1, "1101", v));
        assertTrue(denied(a, 1, "0111", v));
    }

    @Test
    public void purchaseUpdateCodes() throws Exception {
        MainActivity a = start();
        // Reset so the zero count below covers only the code 1 call.
        ShadowToast.reset();
        a.onPurchasesUpdated(new T.e_2(1), null);
        assertEquals(0, ShadowToast.shownToastCount());
        a.onPurchasesUpdated(new T.e_2(6), null);
        assertEquals(a.getString(R.string.transaction_failed), ShadowToast.getTextOfLatestToast());
        a.onPurchasesUpdated(new T.e_2(7), null);
        assertEquals(a.getString(R.string.already_owned), ShadowToast.getTextOfLatestToast());
        // The default true means IS_PRO must be stored as false, not merely absent.
        assertFalse(a.isPro || prefs().getBoolean("IS_PRO", true));
        // Delivered to the latest client's listener: state 2 must stop at the pending dialog, and
        // state 1 must complete, store and acknowledge the upgrade.
        T.b_2.deliverPurchase(purchase(2));
        assertEquals(a.getString(R.string.purchase_pending), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(a.isPro);
        T.b_2.deliverPurchase(purchase(1));
        assertTrue(a.isPro && prefs().getBoolean("IS_PRO", false));
        assertEquals(a.getString(R.string.upgrade_success), ShadowToast.getTextOfLatestToast());
        assertTrue(acknowledged("t1"));
        assertEquals(View.GONE, a.adContainer.getVisibility());
    }

    @Test
    public void consentRequiredWithNoFormLeavesAdsUninitialised() {
        X0.Q_2.setConsentRequired(RuntimeEnvironment.getApplication(), true);
        MainActivity a = start();
        assertFalse(a.adsInitialized.get());
        assertNull(a.interstitialAd);
    }
}
