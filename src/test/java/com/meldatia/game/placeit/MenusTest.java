/*
 * Checks MainActivity's menus, boards, favourites, theme, sound, exit dialog and house-ad loading.
 * Each test seeds default shared preferences and then calls start, which marks the demo as shown
 * and waits for ad loader threads. The test then drives list picks, grid picks and buttons, idling
 * the main looper after each. Results are read from screenState, view visibility and text, and the
 * stored preferences. A local HttpServer serves an image for the ad tests; it is kept in a static
 * field and stopped after every test.
 */
package com.meldatia.game.placeit;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.AdEntry;
import app.callbacks.AdLoaderThread;
import app.callbacks.ViewTheme;

import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * Set by image and cleared by stop, so at most one server runs per test.
     */
    static HttpServer server;

    @After
    public void stop() {
        // stop(0) closes the server without waiting for open exchanges, and the null lets the next
        // test start without one.
        if (server != null) server.stop(0);
        server = null;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setting DEMO_SHOWN first keeps MainActivity from forwarding to the demo. Joining every
     * AdLoaderThread means the ad entry is settled before any assertion reads it.
     */
    static MainActivity start() throws Exception {
        prefs().edit().putBoolean("DEMO_SHOWN", true).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof AdLoaderThread) t.join();
        return a;
    }

    static void pick(AbsListView list, int pos) {
        // The item view is null and the id equals the position.
        list.performItemClick(null, pos, pos);
        idle();
    }

    static View row(AbsListView list, int pos) {
        // A fresh row is built from the adapter instead of read from laid-out children, so every
        // position can be checked.
        return list.getAdapter().getView(pos, null, list);
    }

    static List<String> texts(AbsListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) row(list, i).findViewById(R.id.itemText)).getText().toString());
        return out;
    }

    static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // Idles first, so a dialog posted by the previous action exists before it is fetched.
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    // A house-ad image served from this machine.
    static String image() throws Exception {
        // Reads the icon from the source tree, so the tests expect the project root as working
        // directory. Port 0 lets the system pick a free port, and each response sends the full
        // length and then closes the exchange.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/ic_star_gold.png").toPath());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ad.png", x -> { x.sendResponseHeaders(200, png.length); x.getResponseBody().write(png); x.close(); });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/ad.png";
    }

    static File saveAdList(String text) throws Exception {
        // The tests expect the loader to read its list from ads.txt in the app's files directory.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ads.txt");
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    @Test
    public void menuPlayAndTimedRowsLeadToTheBoards() throws Exception {
        // With WINS_4x4 at 1 and favourite 0_2 stored, the size list shows 1/5 for Starter. Grid
        // row 1 shows imageNew and hides its icons, while row 2 shows the icon container and has
        // no imageNew.
        prefs().edit().putString("WINS_4x4", "1").putString("FAVS", "0_2").commit();
        MainActivity a = start();
        assertEquals(Arrays.asList("Continue", "Play", "Timed Challenge", "Change Theme"), texts(a.listView));
        pick(a.listView, 1);
        assertEquals(Arrays.asList("Starter 4\u00d74  1/5", "Easy 5\u00d75  0/5", "Medium 6\u00d76  0/5", "Hard 7\u00d77  0/5"), texts(a.listView));
        pick(a.listView, 0);
        assertEquals(VISIBLE, a.gridView.getVisibility());
        assertEquals(5, a.gridView.getAdapter().getCount());
        View solved = row(a.gridView, 1), fav = row(a.gridView, 2);
        assertEquals(VISIBLE, solved.findViewById(R.id.imageNew).getVisibility());
        assertEquals(INVISIBLE, solved.findViewById(R.id.iconContainer).getVisibility());
        assertEquals(GONE, fav.findViewById(R.id.imageNew).getVisibility());
        assertEquals(VISIBLE, fav.findViewById(R.id.iconContainer).getVisibility());
        // Picking grid position 3 opens the board, screen state 6, labelled " #4" one-based, and
        // stores PUZZLE as 3.
        pick(a.gridView, 3);
        assertEquals(6, a.screenState);
        assertEquals(VISIBLE, a.findViewById(R.id.layout_game).getVisibility());
        assertEquals(" #4", a.levelNumberText.getText().toString());
        assertEquals(3, prefs().getInt("PUZZLE", -1));

        click(a, R.id.img_board_home);
        assertEquals(1, a.screenState);
        // The timed row, then Easy, opens a timed board showing 03:00 with a live timer, which
        // stopTimer ends.
        pick(a.listView, 2);
        assertEquals(Arrays.asList("Starter 4\u00d74", "Easy 5\u00d75", "Medium 6\u00d76", "Hard 7\u00d77"), texts(a.listView));
        pick(a.listView, 1);
        assertEquals(6, a.screenState);
        assertNotNull(a.timer);
        assertEquals("03:00", a.timerText.getText().toString());
        assertEquals(VISIBLE, a.timerText.getVisibility());
        a.stopTimer();
    }

    static MainActivity board(MainActivity a, int puzzle) {
        // Walks Play, then Starter, then the given grid position.
        pick(a.listView, 1);
        pick(a.listView, 0);
        pick(a.gridView, puzzle);
        return a;
    }

    @Test
    public void favouritesAreStarredListedAndPlayedInOrder() throws Exception {
        prefs().edit().putString("WINS_4x4", "1").commit();
        MainActivity a = board(start(), 1);
        // Starring puzzle 1 and then puzzle 3 makes two favourites. The favourites screen, state
        // 5, lists the later one, #4, first and shows the favourites hint.
        click(a, R.id.img_fav);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        idle();
        pick(a.gridView, 3);
        click(a, R.id.img_fav);
        a.onBackPressed();
        idle();
        click(a, R.id.img_favorites);
        assertEquals(5, a.screenState);
        assertEquals(2, a.gridView.getAdapter().getCount());
        assertEquals("Starter 4\u00d74 #4", ((TextView) row(a.gridView, 0).findViewById(R.id.itemText)).getText().toString());
        assertEquals(GONE, row(a.gridView, 0).findViewById(R.id.imageNew).getVisibility());
        assertEquals(VISIBLE, row(a.gridView, 1).findViewById(R.id.imageNew).getVisibility());
        assertEquals(VISIBLE, a.hintText.getVisibility());
        assertEquals(a.getString(R.string.msg_favorites_hint), a.hintText.getText().toString());

        // Row 0 opens puzzle 3, and next moves to puzzle 1, the last favourite, so the next button
        // turns invisible. Unstarring it leaves FAVS as 0_3, and back returns to a one-entry
        // favourites screen.
        pick(a.gridView, 0);
        assertEquals(3, a.puzzleIndex);
        assertEquals(VISIBLE, a.nextButton.getVisibility());
        click(a, R.id.img_next);
        assertEquals(1, a.puzzleIndex);
        assertEquals(INVISIBLE, a.nextButton.getVisibility());
        click(a, R.id.img_fav);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        idle();
        assertEquals(5, a.screenState);
        assertEquals(1, a.gridView.getAdapter().getCount());
        assertEquals("0_3", prefs().getString("FAVS", ""));
    }

    @Test
    public void themeRowCyclesAndMuteToggleAreKept() throws Exception {
        MainActivity a = start();
        // Four picks of the theme row store THEME as (i + 1) % 3, that is 1, 2, 0 and 1, and the
        // accent colour on the fourth pick matches the first.
        int[] accents = {-4015957, -8431826, -8626875, -4015957};
        for (int i = 0; i < 4; i++) {
            pick(a.listView, 3);
            assertEquals(accents[i], ViewTheme.accentColor);
            assertEquals((i + 1) % 3, prefs().getInt("THEME", -1));
        }
        // The mute and theme choices survive into a second activity through preferences, and
        // unmuting writes IS_MUTE as false.
        click(a, R.id.img_sound);
        assertTrue(a.muted);
        MainActivity b = start();
        assertEquals(1, b.themeMode);
        assertEquals(-4015957, ViewTheme.accentColor);
        assertTrue(b.muted);
        click(b, R.id.img_sound);
        assertFalse(b.muted);
        assertFalse(prefs().getBoolean("IS_MUTE", true));
    }

    @Test
    public void backAndHomeWalkTheScreens() throws Exception {
        MainActivity a = board(start(), 0);
        // From a board, back steps through states 4, 3 and 1, retracing the grid, size list and
        // menu that board passed through.
        int[] expected = {4, 3, 1};
        for (int s : expected) {
            a.onBackPressed();
            idle();
            assertEquals(s, a.screenState);
        }
        board(a, 2);
        click(a, R.id.img_board_home);
        assertEquals(1, a.screenState);
        pick(a.listView, 2);
        // The back button on the timed list returns straight to state 1.
        click(a, R.id.img_back);
        assertEquals(1, a.screenState);
    }

    @Test
    public void exitDialogOpensHouseAdAndExits() throws Exception {
        // A one-line ad list pointing at the local image.
        saveAdList("com.example.other G " + image() + "\n");
        MainActivity a = start();
        AdEntry entry = a.adEntry;
        // The loader is run on the test thread up to 60 times until the bitmap arrives.
        for (int i = 0; i < 60 && entry.bitmap == null; i++) new AdLoaderThread(entry, a).run();
        assertNotNull(entry.bitmap);

        // Back opens the exit dialog, and its close button dismisses it without finishing the
        // activity.
        a.onBackPressed();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.img_exit_close).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        click(a, R.id.img_more);
        // The positive button of the more dialog opens the developer page, with the store app set
        // as the intent's package.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        a.onBackPressed();
        d = dialog();
        ImageView logo = d.findViewById(R.id.img_exit_promo);
        assertSame(entry.bitmap, ((BitmapDrawable) logo.getDrawable()).getBitmap());
        // Tapping the promo logo opens the ad package's details page and finishes the activity.
        logo.performClick();
        store = shadowOf(a).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", store.getDataString());
        assertTrue(a.isFinishing());

        MainActivity b = start();
        // In a second activity, the exit button inside the exit dialog finishes without starting
        // anything.
        click(b, R.id.img_exit);
        dialog().findViewById(R.id.img_exit).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void timedBackDialogResumesOrQuits() throws Exception {
        MainActivity a = start();
        pick(a.listView, 2);
        pick(a.listView, 0);
        // Back on a timed board pauses the timer. Negative or cancel resumes it and stays on state
        // 6, while neutral drops the timer and returns to state 2.
        a.onBackPressed();
        AlertDialog d = dialog();
        assertTrue(a.timerPaused);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertFalse(a.timerPaused);
        a.onBackPressed();
        d = dialog();
        d.cancel();
        idle();
        assertFalse(a.timerPaused);
        assertEquals(6, a.screenState);
        a.onBackPressed();
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertNull(a.timer);
        assertEquals(2, a.screenState);
    }

    @Test
    public void houseAdFallsBackAndSkipsFilteredEntries() throws Exception {
        MainActivity a = start();
        File list = new File(a.getFilesDir(), "ads.txt");
        // Without ads.txt the entry has an empty package and no bitmap. The exit logo then falls
        // back to the placeit drawable and opens the developer page.
        assertFalse(list.exists());
        assertEquals("", a.adEntry.appPackage);
        assertNull(a.adEntry.bitmap);
        a.onBackPressed();
        ImageView logo = dialog().findViewById(R.id.img_exit_promo);
        assertEquals(R.drawable.placeit, shadowOf(logo.getDrawable()).getCreatedFromResId());
        logo.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        String u = image();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.game";
        shadowOf(a.getPackageManager()).installPackage(installed);
        // The list mixes entries with different second fields, one without an image, one for an
        // installed package, one for this app's own package, a blank line and one with extra
        // spaces.
        String text = "note G " + u + "\ncom.r.game RG " + u + "\ncom.i.game I " + u + "\ncom.x.game X " + u
                + "\ncom.short G\ncom.installed.game G " + u + "\ncom.meldatia.game.placeit G " + u
                + "\n\ncom.a.game   A  " + u + "\n";
        saveAdList(text);
        TimeZone zone = TimeZone.getDefault();
        Set<String> seen = new HashSet<>();
        // The default TimeZone is process-wide, so it is restored in finally to keep later tests
        // unaffected.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < 40; i++) seen.add(load(a));
            // Under UTC forty loads give only nothing or com.a.game. Under the other zone
            // com.i.game also appears within sixty loads, so the choice depends on the default
            // time zone.
            assertEquals(new HashSet<>(Arrays.asList("", "com.a.game")), seen);
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            for (int i = 0; i < 60 && !seen.contains("com.i.game"); i++) seen.add(load(a));
            assertTrue(seen.contains("com.i.game"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Loading never rewrites the list file.
        assertEquals(text, new String(Files.readAllBytes(list.toPath())));
    }

    static String load(MainActivity a) {
        AdEntry e = new AdEntry();
        new AdLoaderThread(e, a).run();
        // Each load must give an empty package exactly when it gives no bitmap.
        assertEquals(e.appPackage.isEmpty(), e.bitmap == null);
        return e.appPackage;
    }

    @Test
    public void favouritesScreenHintGridPickAndBackRules() throws Exception {
        // With four stored favourites the hint stays hidden. Row 1 gives favoriteKey 0_0, the
        // second stored key, and back returns to the favourites screen.
        prefs().edit().putString("FAVS", "1_4,0_0,0_1,0_2").commit();
        MainActivity a = start();
        pick(a.listView, 1);
        click(a, R.id.img_favorites);
        assertEquals(GONE, a.hintText.getVisibility());
        assertEquals(4, a.gridView.getAdapter().getCount());
        pick(a.gridView, 1);
        assertEquals("0_0", a.favoriteKey);
        a.onBackPressed();
        idle();
        assertEquals(5, a.screenState);
        a.onBackPressed();
        pick(a.listView, 0);
        pick(a.gridView, 2);
        // From the normal grid, next after puzzle 2 opens puzzle 3.
        click(a, R.id.img_next);
        assertEquals(3, a.puzzleIndex);

        // Only 0_3 is left stored, and unstarring it from its board leaves no favourites. Back
        // then lands on state 3, and the favourites screen shows its hint with a hidden grid and
        // no adapter.
        prefs().edit().putString("FAVS", "0_3").commit();
        a.onBackPressed();
        a.onBackPressed();
        click(a, R.id.img_favorites);
        pick(a.gridView, 0);
        click(a, R.id.img_fav);
        a.onBackPressed();
        idle();
        assertEquals(3, a.screenState);
        click(a, R.id.img_favorites);
        assertEquals(VISIBLE, a.hintText.getVisibility());
        assertEquals(GONE, a.gridView.getVisibility());
        assertNull(a.gridView.getAdapter());
    }

    @Test
    public void proBackOnMenuAsksForASecondPressInstead() throws Exception {
        // With an owned purchase and IS_PRO set, back on the menu shows the press-again toast and
        // sets exitPending, with no dialog. After 2000 ms the flag clears and the activity stays
        // open.
        T.b_2.addOwnedPurchase(RuntimeEnvironment.getApplication(),
                new Purchase("{\"productIds\":[\"premium_upgrade\"],\"purchaseState\":1,\"purchaseToken\":\"t\"}"));
        prefs().edit().putBoolean("IS_PRO", true).commit();
        MainActivity a = start();
        a.onBackPressed();
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(a.exitPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(a.exitPending);
        assertFalse(a.isFinishing());
    }
}
