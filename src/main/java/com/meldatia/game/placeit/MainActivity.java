/*
 * Runs a puzzle game in which shaped pieces are dragged onto a square grid, using one layout whose
 * views are shown and hidden to form a menu, set lists, a level grid, a favourites grid and the
 * board (screen 6). Navigation state lives in screenState, lastScreen and viewMode. viewMode 2 is
 * a countdown mode that walks PuzzleRepository.levelOrder with a java.util.Timer. The chosen set
 * and puzzle sit in the SET and PUZZLE preferences: savePuzzle and persistCurrentPuzzle write
 * them, and loadCurrentPuzzle reads them back inside loadBoard. Each loaded board is serialised to
 * SAVED_GAME by saveGame, and openFavorites tries to rebuild the board from it. onCreate must run
 * first because it fills the static prefs, the view fields, the billing client, the games-services
 * wrapper and the ad state that the other methods rely on.
 */
package com.meldatia.game.placeit;

import A0.G_2;

import E.m_2;
import E.r_2;

import T.b_2;
import T.c_2;
import T.g_2;
import T.x_2;

import X0.L_2;
import X0.Q_2;

import Y0.l_2;
import Y0.o_2;

import Z0.d;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.ActivityTimerTask;
import app.callbacks.AdEntry;
import app.callbacks.AdLoaderThread;
import app.callbacks.AnimationEndListener;
import app.callbacks.AnimationStartTask;
import callbacks.BannerListener;
import app.callbacks.BillingCheckListener;
import app.callbacks.ConsentInfoUpdateFailureListener;
import app.callbacks.ConsentInfoUpdateListener;
import callbacks.DialogActionListener;
import app.callbacks.DialogButtonListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.DialogShowListener;
import app.callbacks.EmptyClickListener;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.InterstitialShowTask;
import app.callbacks.ItemAdapter;
import app.callbacks.MainActivityTask;
import callbacks.MenuAdapter;
import app.callbacks.MenuItemClickListener;
import callbacks.PieceView;
import callbacks.Puzzle;
import callbacks.PuzzleGridAdapter;
import app.callbacks.PuzzleItem;
import callbacks.PuzzlePiece;
import callbacks.PuzzleRepository;
import app.callbacks.PurchaseUpdateListener;
import app.callbacks.ScreenWakeActivity;
import app.callbacks.TimerResumeListener;
import app.callbacks.ViewTheme;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.n0_2;
import com.google.android.gms.internal.play_billing.y_2;

import g1.f_2;

import input.TouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import scores.GamesResult;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the sign-in button (see onClick), and onCreate passes it to
 * the billing client builder as the listener stored in field c.
 */
public class MainActivity extends ScreenWakeActivity implements View.OnClickListener, T.o_2 {

    /**
     * Static and filled in onCreate; the static helpers savePuzzle and saveFavoritePuzzle
     * dereference it, so calling them before onCreate throws NullPointerException.
     */
    public static SharedPreferences prefs;
    /**
     * Smaller of the two screen sides in pixels; showScreen divides it by 20 for menu icon size,
     * e.g. 1080 px gives 54 px icons.
     */
    public static int minScreenSide;
    /**
     * densityDpi / 160, so 1.0 at 160 dpi and 3.0 at 480 dpi; used for the list divider height and
     * the 32-unit horizontal padding of the puzzle grids.
     */
    public static float displayDensity;
    public static Typeface boldTypeface;
    /**
     * Starts two minutes in the past, so the five-minute gap that checkAdDue requires is first
     * reached three minutes after the class loads rather than five.
     */
    public static long lastAdShownMillis = System.currentTimeMillis() - 120000L;

    /**
     * Alias of this, handed to adapters, dialogs and builders that need a Context or the activity
     * itself.
     */
    public final MainActivity activity = this;
    public final Random random = new Random();

    public GameView gameView;
    public GridImageView gridImageView;
    public ImageView previewImage, boardHomeButton, backButton, prevButton, nextButton, solvedIcon, muteButtonTop, muteButtonBottom, favoriteIcon, hintButton;
    public ImageView headerIcon;
    public ImageView hintImage;
    public TextView levelNumberText, titleText, hintText, subtitleText, timerText, solvedText, scoreText;
    public LinearLayout rootLayout, bottomBar, centerLayout, adContainer;
    public RelativeLayout boardLayout;
    public View backgroundView, topPanel, overlayView, dividerView;
    public ProgressBar progressBar, indeterminateBar;
    public ListView listView;
    public GridView gridView;
    public SignInButton signInButton;
    public AlertDialog dialog;
    public Bitmap previewBitmap;

    public InterstitialAd interstitialAd;
    public b_2 billingClient;
    public g_2 productDetails;
    public d authWrapper;
    public Q_2 consentInfo;
    public Puzzle puzzle;

    /**
     * Board geometry recomputed on every loadBoard; boardLeft and boardTop are the pixel offsets
     * of the puzzle grid inside the board, and the piece targetX/targetY values are relative to
     * them.
     */
    public int screenWidth, screenHeight, boardWidth, boardHeight, boardTop, boardLeft, pieceRows, pieceCols, cellSize, puzzleWidth, puzzleHeight, hintLimit;
    /**
     * snapTolerance is 3 mm converted to pixels in onCreate; iconSize is the common edge length of
     * the square toolbar buttons.
     */
    public int iconSize, snapTolerance, listIndex, themeMode;
    /**
     * setIndex and puzzleIndex mirror the SET and PUZZLE preferences; loadCurrentPuzzle overwrites
     * them from prefs, so changing them without persistCurrentPuzzle is undone by the next
     * loadBoard.
     */
    public int pendingAction, lastSelectedIndex, setIndex, puzzleIndex;

    /**
     * While rewardPending is true the next and previous buttons open a dialog instead of moving;
     * loadBoard clears it for each new board.
     */
    public boolean rewardPending = false, favorited = false;
    /**
     * PuzzleItem objects from PuzzleRepository.favoriteItems; favoriteKey is the toString of the
     * item being played, or empty when not browsing favourites.
     */
    public ArrayList favorites = new ArrayList<>();
    public String favoriteKey = "";
    /**
     * Level order of the current set in timed mode; listIndex is the position in it that
     * nextPuzzle advances.
     */
    public ArrayList setPuzzles = new ArrayList<>();
    public boolean firstRun = true, billingReady = false;
    /**
     * Screen codes used by showScreen: 1 menu, 2 set list, 3 set list with solved counts and a
     * favourites row, 4 level grid, 5 favourites grid, 6 board. lastScreen keeps the latest
     * non-board screen for onBackPressed; viewMode 2 selects the timed mode.
     */
    public int screenState = 1,
            lastScreen = 0,
            viewMode = 1;
    public boolean isPro = false;
    public AdEntry adEntry = null;
    public final int modeLevel = 1,
            modeChain = 2,
            modeResult = 3;
    /**
     * Per-sound volume, indexed in the same order as soundIds built in onCreate; playSound uses it
     * for both channels.
     */
    public final float[] volumes = new float[]{0.3F, 0.7F, 0.4F, 0.3F};
    public int hintStep = 0;
    /**
     * Set on the first back press from the Pro menu; a second press while it is still true ends
     * the app.
     */
    public boolean exitPending = false;
    /**
     * Drawable ids used as set icons by index; the fifth equals the favourites header icon shown
     * on screen 5, which sits in the same position as the extra favourites row on screen 3.
     */
    public final int[] levelIcons = new int[]{2131230790, 2131230791, 2131230792, 2131230793, 2131230775};
    public Timer timer = null;
    /**
     * Reset to zero by stopTimer, so every new countdown counts from zero.
     */
    public long elapsedSeconds;
    public final long tickIntervalMillis = 1000L;
    /**
     * Minutes allowed per set index in timed mode; startTimer multiplies by 60, so set 1 gives 180
     * seconds. With four entries, a timed game needs setIndex below 4 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] puzzleMinutes = new int[]{2, 3, 4, 5};
    public long timeLimitSeconds = 0L;
    /**
     * updateScoreLabels shows these two counters only in timed mode and only once checkCount is
     * above zero; startTimer resets both.
     */
    public int starCount = 0, checkCount = 0;
    public long secondsLeft;
    /**
     * timerPaused is set true by onPause, a hint and the back dialog, and false by onResume and
     * startTimer; authReady is half of the isSignedIn test.
     */
    public boolean timerPaused = false, authReady = false;
    public AdView bannerAd = null;
    public AdRequest adRequest = null;
    public AdSize adSize;
    /**
     * Pixel height reserved for the banner; computeAdSize adds a small margin, while
     * updateAdVisibility sets the plain ad height, or 0 for Pro.
     */
    public int bannerHeight = 0;
    /**
     * Keeps initInterstitial from starting a second interstitial load while one is outstanding.
     */
    public boolean adLoading = false;
    public int lastSelected = -1;
    /**
     * Attached to gameView at the end of every loadBoard.
     */
    public final TouchListener touchListener = new TouchListener(2, this);
    public final String PLAYED_KEY = "PLAYED_COUNT";
    /**
     * The stored THEME value picks a branch in applyTheme: 0, THEME_LIGHT_ALT, or anything else
     * for the third theme.
     */
    public final int THEME_LIGHT_ALT = 1, THEME_COUNT = 3;
    public final String THEME_KEY = "THEME";
    /**
     * Toolbar buttons that onCreate sizes to iconSize and applyTheme tints; they include both mute
     * buttons that buttonClicked checks.
     */
    public final int[] iconIds = new int[]{2131296332, 2131296339, 2131296330, 2131296334, 2131296326, 2131296321, 2131296324, 2131296343,
            2131296337};
    /**
     * Guards MobileAds.initialize through getAndSet; as an instance field it guards once per
     * activity instance, so a recreated activity starts again from false.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * When true, onPurchasesUpdated calls recreate() after handling the result.
     */
    public boolean restartPending = false;

    public boolean muted;
    public SoundPool soundPool;
    public MainActivityTask hintTask;
    public int[] soundIds;
    /**
     * HTML shown as the menu title; built by updateVersionLabel.
     */
    public String versionLabel;

    /**
     * Sets two fields inherited from ScreenWakeActivity: no view is kept awake until onCreate
     * assigns the content view, and lastInteractionTime starts at construction on the uptime
     * clock.
     */
    public MainActivity() {
        keepScreenOnView = null;
        lastInteractionTime = SystemClock.uptimeMillis();
    }

    /**
     * A set index outside the repository falls back to 0, and a negative puzzle index or one above
     * the set's length falls back to 0. commit() writes synchronously, so prefs hold the new pair
     * as soon as this returns.
     */
    public static void savePuzzle(int set, int puzzle) {
        if (set < 0 || set >= PuzzleRepository.puzzleSets.length) {
            set = 0;
        }
        // loadCurrentPuzzle later resets any stored puzzle index that is not below the set's
        // length.
        int puzzleIdx = puzzle < 0 || puzzle > ((Puzzle[]) PuzzleRepository.puzzleSets[set].secondary).length ? 0 : puzzle;
        prefs.edit().putInt("SET", set).putInt("PUZZLE", puzzleIdx).commit();
    }

    /**
     * PuzzleItem.category and index are numeric strings; anything else makes parseInt throw
     * NumberFormatException.
     */
    public static void saveFavoritePuzzle(PuzzleItem puzzleItem) {
        savePuzzle(Integer.parseInt(puzzleItem.category), Integer.parseInt(puzzleItem.index));
    }

    /**
     * Sizes are raw pixels (COMPLEX_UNIT_PX) because onCreate derives them from the screen width,
     * e.g. 1080 / 16 = 67 px for the title.
     */
    public static void setTextSizes(int size, TextView... views) {
        for (TextView v : views) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a one-product list and runs the same checks the billing builder would: an empty list
     * or mixed product types throw IllegalArgumentException. With the single product added here
     * both checks pass, so only a null result from B_2.n can throw. main.billingClient must
     * already exist, which onCreate ensures.
     */
    public static void queryProductDetails(MainActivity main) {
        ArrayList<T.h_2> productList = new ArrayList<>();
        productList.add(new T.h_2());
        m_2 params = new m_2(3);
        if (productList.isEmpty())
            throw new IllegalArgumentException("Product list cannot be empty.");

        HashSet<String> types = new HashSet<>();
        for (T.h_2 product : productList) {
            types.add("inapp");
        }
        if (types.size() > 1)
            throw new IllegalArgumentException("All products should be of the same product type.");

        if ((params.j = B_2.n(productList)) == null)
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        P.g_2 queryParams = new P.g_2(params);
        // The query goes to billingClient.d together with an r_2 built with main, so its outcome
        // is delivered to that object and not returned here.
        main.billingClient.d(queryParams, new r_2(7, main));
    }

    /**
     * Runs only when billing is ready and product details exist. A result whose field a is 0
     * returns silently; a non-zero result, any exception swallowed by the catch, or the
     * precondition failing all end at the same failure toast below.
     */
    public static void launchPurchase(MainActivity main, g_2 prodDetails) {
        if (main.billingReady && prodDetails != null) {
            try {
                ArrayList productDetailsParamsList = new ArrayList<>();
                A0.j_2 productDetailsParamsBuilder = new A0.j_2(11, false);
                productDetailsParamsBuilder.j = prodDetails;
                // The offer token is copied only when prodDetails.a() and its token are non-null;
                // the check below then needs a token whenever details.h is set.
                if (prodDetails.a() != null) {
                    String offerToken = prodDetails.a().a;
                    if (offerToken != null) productDetailsParamsBuilder.k = offerToken;
                }
                g_2 details = (g_2) productDetailsParamsBuilder.j;
                if (details == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                // Both null checks throw NullPointerException, which the surrounding catch turns
                // into the failure toast instead of a crash.
                if (details.h != null && productDetailsParamsBuilder.k == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                productDetailsParamsList.add(new c_2(productDetailsParamsBuilder));

                // The second builder takes a copy of the one-entry params list and is turned into
                // the params object by f().
                A0.j_2 builder = new A0.j_2(10, false);
                builder.k = new F.b_2(6);
                builder.j = new ArrayList<>(productDetailsParamsList);
                T.d billingParams = builder.f();

                if (main.billingClient.c(main, billingParams).a == 0) {
                    return;
                }
            } catch (Exception e) {
            }
        }
        main.showToast(2131624104);
    }

    /**
     * GONE frees the view's layout space, unlike the INVISIBLE used elsewhere for overlayView and
     * the ad container, which keeps it.
     */
    public static void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * The cast needs a RelativeLayout parent, otherwise ClassCastException; loadBoard uses it to
     * place the previous and next buttons beside the grid.
     */
    public static void setBounds(View view, int leftMargin, int topMargin, int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
    }

    /**
     * A width or height of zero or less leaves that dimension alone, so setSize(adContainer, 0,
     * bannerHeight) changes only the height.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width > 0) lp.width = width;
        if (height > 0) lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setSizeAll(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (width > 0) lp.width = width;
            if (height > 0) lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    /**
     * Writes e.g. "0<br>3<br>pieceA|pieceB<br>1080<br>1600", reading set and puzzle from prefs
     * rather than the fields, so they must be persisted first. loadBoard splits each piece on ';'
     * and expects id, comma-joined shape rows, row, col, targetX, targetY, x, y and an optional
     * "Y" for placed, so PuzzlePiece's string form must keep that order. The board size is stored
     * so a restore can rescale positions.
     */
    public final void saveGame() {
        if (puzzle != null) {
            SharedPreferences p = MainActivity.prefs;
            int bWidth = boardWidth, bHeight = boardHeight;
            // Format: set<br>puzzle<br>pieces joined by "|"<br>board width<br>board height
            String pieces = p.getInt("SET", 0) + "<br>" + p.getInt("PUZZLE", 0) + "<br>"
                    + TextUtils.join("|", puzzle.pieces) + "<br>" + bWidth + "<br>" + bHeight;
            p.edit().putString("SAVED_GAME", pieces).commit();

            // Save to cloud
            if (isSignedIn()) {
                o_2.b();
                l_2 gamesClient = Y0.g_2.a(o_2.a());
                r_2 snapshots = new r_2(3, gamesClient);
                w0.g_2 onComplete = new w0.g_2(snapshots);
                String filename = getPackageName();
                g1.l_2 snap = snapshots.d(new G_2(filename, true));
                g0.b_2 onFailure = new g0.b_2(6);
                snap.c(g1.g_2.a, onFailure);
                snap.d(g1.g_2.a, new P.g_2(13, onComplete)).a(new g0.b_2(5));
            }
        }
    }

    /**
     * Needed after any change to setIndex or puzzleIndex, because loadBoard reloads both from
     * prefs through loadCurrentPuzzle.
     */
    public final void persistCurrentPuzzle() {
        savePuzzle(setIndex, puzzleIndex);
    }

    public final void showToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the field and the FAV_ITEM preference in step; an empty string leaves favourites
     * browsing (see hasFavorites).
     */
    public final void setFavItem(String item) {
        favoriteKey = item;
        prefs.edit().putString("FAV_ITEM", item).commit();
    }

    /**
     * Pro and Test Lab runs never request banners. The AdView is built once, sized by
     * computeAdSize and reused; the AdRequest is also built once and reused for every later load.
     */
    public final void loadBannerAd() {
        if (isPro || isTestLab()) {
            destroyBannerAd();
            return;
        }

        if (bannerAd == null) {
            computeAdSize();
            bannerAd = new AdView(this);
            bannerAd.setAdSize(adSize);
            bannerAd.setAdUnitId(getString(2131623956));
            setSize(adContainer, 0, bannerHeight);
            adContainer.removeAllViews();
            adContainer.addView(bannerAd);
        }
        adContainer.setVisibility(View.VISIBLE);

        if (adRequest == null) adRequest = new AdRequest.Builder().build();
        showViewsById(2131296294);
        bannerAd.setAdListener(new BannerListener());
        bannerAd.loadAd(adRequest);
    }

    /**
     * The dialog is sized from the smaller screen side: on a 1080 px side the logo is 864 px wide
     * and 864 * 309 / 528 = 505 px high, and each button is 135 px high.
     */
    public final void showInfoDialog() {
        View dlgLayout = View.inflate(activity, 2131427335, null);
        ImageView companyLogo = (ImageView) dlgLayout.findViewById(2131296328);
        ImageView closeButton = (ImageView) dlgLayout.findViewById(2131296327);
        ImageView exitButton = (ImageView) dlgLayout.findViewById(2131296326);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dialogWidth = Math.min(dm.widthPixels, dm.heightPixels);
        int logoWidth = dialogWidth * 8 / 10; // Set to 80% width
        setSize(companyLogo, logoWidth, logoWidth * 309 / 528); // Aspect ratio fixed
        int btnSize = dialogWidth / 8;
        setSize(closeButton, 0, btnSize);
        setSize(exitButton, 0, btnSize);

        // adEntry must be set: onCreate creates it only for non-Pro starts, and both callers reach
        // this method only while isPro is false. A null bitmap falls back to entry.imageRes.
        AdEntry entry = adEntry;
        Bitmap bitmap = entry.bitmap;
        if (bitmap != null) {
            companyLogo.setImageBitmap(bitmap);
        } else {
            companyLogo.setImageResource(entry.imageRes);
        }

        AlertDialog aDialog = new AlertDialog.Builder(this)
                .setView(dlgLayout)
                .create();
        companyLogo.setOnClickListener(new DialogButtonListener(this, aDialog, 1));
        dlgLayout.findViewById(2131296327).setOnClickListener(new DialogDismissListener(1, aDialog));
        dlgLayout.findViewById(2131296326).setOnClickListener(new DialogButtonListener(this, aDialog, 0));
        aDialog.setOnShowListener(new DialogShowListener(this, dlgLayout, companyLogo));
        aDialog.show();
    }

    /**
     * false gives GONE, not INVISIBLE, so hidden views give up their space.
     */
    public final void setViewsVisible(boolean visible, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns at once for Pro, Test Lab or when under 300000 ms (five minutes) have passed since
     * lastAdShownMillis; e.g. at 250 s nothing happens. Otherwise, with an interstitial loaded, a
     * full-screen overlay with an empty click listener takes taps for one second before
     * InterstitialShowTask runs with that overlay.
     */
    public final void checkAdDue() {
        Log.i("AdDebug", "In isAdDue - Ad Gap secs: " + (System.currentTimeMillis() - lastAdShownMillis) / 1000L);

        boolean noAds = isPro || isTestLab();
        boolean timeDue = System.currentTimeMillis() - lastAdShownMillis >= 300000L;
        if (noAds || !timeDue) return;

        if (!isPro && interstitialAd != null) {
            final View actionOverlay = findViewById(2131296357);
            actionOverlay.setOnClickListener(new EmptyClickListener());
            actionOverlay.setVisibility(View.VISIBLE);
            actionOverlay.postDelayed(new InterstitialShowTask(this, actionOverlay, 1), 1000L);
        }
    }

    /**
     * Screen 0 is treated as 1. lastScreen records every screen except the board, so backing out
     * of the board returns to where it was opened. The fade transition is skipped only for the
     * first menu display, while firstRun is still true.
     */
    public final void showScreen(int screen) {
        hideViewsById(2131296359);
        if (screen == 0) screen = 1;
        screenState = screen;
        if (screen != lastScreen && screen != 6)
            lastScreen = screen;
        if (screen != 1) firstRun = false;
        if (!firstRun || screen != 1) {
            Fade transAnim = new Fade(Fade.IN);
            TransitionManager.beginDelayedTransition(rootLayout, transAnim);
        }

        // The board screen returns early: in timed mode startTimer reloads from the first level of
        // the order, replacing whatever board the caller loaded, and the banner is refreshed.
        if (screen == 6) {
            showViews(muteButtonBottom);
            if (viewMode == 2) {
                startTimer();
            }
            hideViews(bottomBar);
            showViews(overlayView);
            updateScoreLabels();
            updateAdVisibility();
            loadBannerAd();
            return;
        }

        // Leaving the board clears any animation still running on the hint button.
        hintButton.clearAnimation();

        // Screens 4 and 5 use a grid; for the other screens the list gets an accent divider of
        // ceil(density) px, e.g. 3 px at density 2.625.
        boolean listMode = screen == 4 || screen == 5;
        setViewsVisible(!listMode, 2131296384, 2131296387);
        hideViews(topPanel, hintText);
        final int iconDim = minScreenSide / 20;
        centerLayout.setGravity(Gravity.CENTER);
        if (listMode) {
            listView.setDivider(new ColorDrawable(ViewTheme.accentColor));
            listView.setDividerHeight((int) Math.ceil(displayDensity));
        } else {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        showViews(listView);
        hideViews(gridView);
        int state = screenState;
        setViewsVisible(state == 1 || state == 2 || state == 3, 2131296350, 2131296358);
        updateAdVisibility();

        titleText.setTypeface(boldTypeface);
        // Every screen-specific button is hidden first and each branch shows its own. The id that
        // buttonClicked maps to showScreen(1) is then shown on every screen except the menu
        // itself.
        hideViewsById(2131296321, 2131296334, 2131296326, 2131296330, 2131296339, 2131296337, 2131296385, 2131296324, 2131296382,
                2131296386, 2131296383, 2131296322);
        showViewsById(2131296332);

        MainActivity activity = this.activity;
        // Showing the menu always resets viewMode to 1, which ends timed mode.
        if (screen == 1) {
            titleText.setTypeface(Typeface.DEFAULT);
            titleText.setText(Html.fromHtml(versionLabel));
            showViews(topPanel);
            hideViews(headerIcon);
            viewMode = 1;
            String[] menuItems = getResources().getStringArray(2130903040);
            int[] menuIcons = new int[]{2131230787, 2131230796, 2131230804, 2131230786};
            MenuAdapter menuAdapter = new MenuAdapter(activity, menuItems, menuIcons, null, iconDim);
            listView.setAdapter(menuAdapter);

            showViewsById(2131296326, 2131296385, 2131296337);
            if (!isPro) {
                showViewsById(2131296382, 2131296324);
            }
            hideViewsById(2131296332);
        } else if (screen == 3) {
            titleText.setText(2131624075);
            headerIcon.setImageResource(2131230796);
            showViews(topPanel, headerIcon, backButton);

            String[] setNames = PuzzleRepository.setNames(activity);
            SharedPreferences p = MainActivity.prefs;
            GamesResult[] puzzleSets = PuzzleRepository.puzzleSets;
            int setCount = puzzleSets.length;
            String[] setProgress = new String[setCount + 1];
            for (int i = 0; i < puzzleSets.length; i++) {
                GamesResult cfg = puzzleSets[i];
                setProgress[i] = PuzzleRepository.solvedLevels(p, i).size() + "/" + ((Puzzle[]) cfg.secondary).length;
            }
            // Last one is the favorites category
            ArrayList favItems = PuzzleRepository.favoriteItems(p);
            int favSolved = 0;
            for (Object o : favItems) {
                PuzzleItem item = (PuzzleItem) o;
                if (item.solved) favSolved++;
            }
            // The favourites entry counts the items with solved set, out of all favourites.
            setProgress[setCount] = favSolved + "/" + favItems.size();

            MenuAdapter menuAdapter = new MenuAdapter(activity, setNames, levelIcons, setProgress, iconDim);
            listView.setAdapter(menuAdapter);

            showViewsById(2131296339, 2131296330, 2131296386, 2131296383);
        } else if (screen == 2) {
            if (viewMode == 2) {
                titleText.setText(2131624100);
                headerIcon.setImageResource(2131230804);
                showViewsById(2131296334, 2131296321, 2131296386, 2131296383);
            } else {
                showViewsById(2131296339, 2131296330);
            }
            showViews(topPanel, headerIcon, backButton);

            String[] setNames = PuzzleRepository.setNames(activity);
            MenuAdapter menuAdapter = new MenuAdapter(activity, setNames, levelIcons, null, iconDim);
            listView.setAdapter(menuAdapter);
        } else if (screen == 4) {
            hideViews(listView);
            showViews(gridView);

            titleText.setText(activity.getString(PuzzleRepository.puzzleSets[setIndex].statusCode) + " " + getString(2131624070));
            headerIcon.setImageResource(levelIcons[setIndex]);

            showViews(topPanel, headerIcon, backButton);

            int gridWidth = screenWidth - (int) (displayDensity * 32.0F);
            GamesResult currentSet = PuzzleRepository.puzzleSets[setIndex];
            String[] puzzles = new String[((Puzzle[]) currentSet.secondary).length];
            for (int i = 0; i < ((Puzzle[]) currentSet.secondary).length; i++) puzzles[i] = "" + (i + 1);

            ArrayList solved = PuzzleRepository.solvedLevels(MainActivity.prefs, setIndex);
            SharedPreferences p = MainActivity.prefs;
            // FAVS holds comma-separated "set_puzzle" keys. The prefix keeps the underscore, so
            // for set 1 the prefix "1_" matches "1_15" but not "11_3", and the part after it
            // becomes the puzzle index 15.
            String favStr = p.getString("FAVS", "");
            ArrayList favList = new ArrayList<>();
            String favPrefix = "" + setIndex + "_";
            if (!favStr.isEmpty()) {
                String[] favArray = favStr.split(",");
                for (int j = 0; j < favArray.length; j++) {
                    if (favArray[j].startsWith(favPrefix)) {
                        String[] parts = favArray[j].split("_");
                        favList.add(Integer.valueOf(Integer.parseInt(parts[1])));
                    }
                }
            }

            int cellWidth = gridWidth / 4;
            PuzzleGridAdapter adapter = new PuzzleGridAdapter(activity, android.R.layout.select_dialog_item, puzzles);
            adapter.scales = new double[]{1.7, 1.5, 1.2, 1.0};
            adapter.activity = activity;
            adapter.labels = puzzles;
            adapter.solved = solved;
            adapter.favorites = favList;
            adapter.cellSize = cellWidth;

            gridView.setAdapter(adapter);
            gridView.setSelection(puzzleIndex);

            gridView.setNumColumns(4);
            gridView.setOnItemClickListener(new MenuItemClickListener(this, 0));
        } else if (screen == 5) {
            centerLayout.setGravity(Gravity.TOP);
            titleText.setText(2131623996);
            headerIcon.setImageResource(2131230775);
            showViews(topPanel, headerIcon, backButton);

            favorites = PuzzleRepository.favoriteItems(MainActivity.prefs);
            if (favorites.size() < 4) {
                hintText.setText(2131624034);
                showViews(hintText);
            }
            hideViews(listView);
            if (favorites.isEmpty()) {
                gridView.setAdapter(null);
                hideViews(gridView);
            } else {
                int gridWidth = screenWidth - (int) (displayDensity * 32.0F);
                ArrayList items = favorites;
                int cellWidth = gridWidth / 4;

                ItemAdapter adapter = new ItemAdapter(activity, android.R.layout.select_dialog_item, items);
                adapter.icons = new int[]{2131230790, 2131230791, 2131230792, 2131230793};
                adapter.activity = activity;
                adapter.items = items;
                adapter.size = cellWidth;

                gridView.setAdapter(adapter);
                gridView.setSelection(indexOfFavorite(favoriteKey));
                showViews(gridView);

                gridView.setNumColumns(2);
                gridView.setOnItemClickListener(new MenuItemClickListener(this, 1));
            }
        }

        // Reinstalled on each call so the list's item clicks go through the shared listener with
        // mode 2; the overlay becomes INVISIBLE and keeps its space.
        listView.setOnItemClickListener(new MenuItemClickListener(this, 2));
        showViews(bottomBar);
        overlayView.setVisibility(View.INVISIBLE);
    }

    public final void showViewsById(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the first level of the order is saved and loaded before the old timer is
     * cancelled and a new one starts. Set 1 gives 3 * 60 = 180 s, shown as "03:00".
     * java.util.Timer runs ActivityTimerTask on its own background thread, first after 1000 ms and
     * then every tickIntervalMillis.
     */
    public final void startTimer() {
        ArrayList order = setPuzzles = PuzzleRepository.levelOrder(setIndex);
        listIndex = 0;
        puzzleIndex = (Integer) order.get(0);
        persistCurrentPuzzle();
        loadBoard(false);
        stopTimer();
        long seconds = puzzleMinutes[setIndex] * 60;
        timeLimitSeconds = seconds;
        timerText.setText(String.format("%02d:%02d", Long.valueOf(seconds / 60L), Long.valueOf(seconds % 60L)));
        starCount = 0;
        checkCount = 0;
        timerPaused = false;

        updateScoreLabels();
        timer = new Timer();
        timer.schedule(new ActivityTimerTask(this, 2), 1000L, tickIntervalMillis);
    }

    /**
     * The adaptive banner width is in dp, e.g. 1080 / 2.625 = 411. The extra height is ceil(2 *
     * density), 6 px at density 2.625.
     */
    public final void computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        MainActivity activity = this.activity;
        adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, (int) (widthPixels / density));
        int extra = (int) Math.ceil(density * 2.0F);
        bannerHeight = adSize.getHeightInPixels(activity) + extra;
    }

    /**
     * Adds " Pro" for Pro users. A missing package entry just leaves the version out, and the
     * title is updated only while the menu is shown.
     */
    public final void updateVersionLabel() {
        versionLabel = "<b>" + getString(2131623954) + (isPro ? " Pro" : "") + "</b><br><small>";
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionLabel = versionLabel + "Ver. " + versionName + " ";
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing //
        }
        versionLabel = versionLabel + "\u00a9 Examplesoft</small>";

        if (screenState == 1) titleText.setText(Html.fromHtml(versionLabel));
    }

    /**
     * Compares the key from PuzzleRepository.keyFor for the current pair against the stored list
     * and swaps the star icon to match.
     */
    public final void updateFavorite() {
        SharedPreferences p = MainActivity.prefs;
        int setIdx = setIndex, puzIdx = puzzleIndex;
        favorited = PuzzleRepository.favoriteKeys(p).contains(PuzzleRepository.keyFor(setIdx, puzIdx));
        favoriteIcon.setImageResource(favorited ? 2131230775 : 2131230774);
    }

    /**
     * Timed mode shows the countdown in place of the level number and favourite star. Otherwise
     * the number is 1-based (puzzleIndex 0 shows " #1"), and the solved check compares strings, so
     * solvedLevels must hold string indices.
     */
    public final void updateLevelLabel() {
        if (viewMode == 2) {
            hideViews(levelNumberText, favoriteIcon);
            showViews(timerText);
            solvedIcon.setImageResource(2131230804);
        } else {
            hideViews(timerText);
            showViews(levelNumberText, favoriteIcon);
            levelNumberText.setText(" #" + (puzzleIndex + 1));

            SharedPreferences p = MainActivity.prefs;
            int setIdx = setIndex, puzIdx = puzzleIndex;
            boolean solved = PuzzleRepository.solvedLevels(p, setIdx).contains("" + puzIdx);
            solvedIcon.setImageResource(solved ? 2131230797 : 2131230796);
        }
    }

    /**
     * Reads IS_MUTE back from prefs so the field, both mute icons and playSound agree after a
     * toggle.
     */
    public final void updateMuteIcon() {
        muted = MainActivity.prefs.getBoolean("IS_MUTE", false);
        int icon = muted ? 2131230800 : 2131230801;
        muteButtonTop.setImageResource(icon);
        muteButtonBottom.setImageResource(icon);
    }

    /**
     * Copies each piece's x/y into the margins of gameView's entry at the same index. loadBoard
     * adds one sprite per piece in piece order just before calling this, then invalidates the view
     * to redraw.
     */
    public final void updatePieceLayout() {
        for (int i = 0; i < puzzle.pieces.size(); i++) {
            RelativeLayout.LayoutParams lp = gameView.getPiece(i).layoutParams;
            lp.leftMargin = puzzle.piece(i).x;
            lp.topMargin = puzzle.piece(i).y;
            gameView.getPiece(i).layoutParams = lp;
        }

        gameView.invalidate();
    }

    /**
     * adSize must already exist, which onCreate ensures through computeAdSize before any call; Pro
     * users get zero banner height and lose the purchase buttons.
     */
    public final void updateAdVisibility() {
        bannerHeight = isPro ? 0 : adSize.getHeightInPixels(this);
        setViewsVisible(!isPro, 2131296324, 2131296382);
        updateVersionLabel();
    }

    /**
     * Both labels stay hidden outside timed mode and until the first check is counted.
     */
    public final void updateScoreLabels() {
        hideViews(solvedText, scoreText);
        if (viewMode == 2 && checkCount > 0) {
            solvedText.setText("\u2713 " + checkCount);
            scoreText.setText("\u2605 " + starCount);
            showViews(solvedText, scoreText);
        }
    }

    /**
     * Any stored value other than 0 or 1 selects the third branch, which also switches the
     * repository's background and accent resources. The drawables are mutate()d before tinting so
     * the shared drawable state seen by other views is not changed. Notifying the adapter and
     * invalidating the grid redraws them with the new accent.
     */
    public final void applyTheme() {
        PuzzleRepository.backgroundRes = 2131230725;
        PuzzleRepository.accentRes = 2131230725;
        int mode = prefs.getInt(THEME_KEY, 0);
        themeMode = mode;
        if (mode == 0) {
            rootLayout.setBackgroundResource(2131230759);
            backgroundView.setBackgroundResource(2131230759);
            ViewTheme.accentColor = -8626875;
        } else if (mode == THEME_LIGHT_ALT) {
            rootLayout.setBackgroundResource(2131230747);
            backgroundView.setBackgroundResource(2131230747);
            ViewTheme.accentColor = -4015957;
        } else {
            PuzzleRepository.backgroundRes = 2131230726;
            PuzzleRepository.accentRes = 2131230727;
            rootLayout.setBackgroundResource(2131230824);
            backgroundView.setBackgroundResource(2131230824);
            ViewTheme.accentColor = -8431826;
        }

        final ImageView[] iconRefs = new ImageView[]{
                boardHomeButton, favoriteIcon, solvedIcon
        };
        for (ImageView refIcon : iconRefs) refIcon.setColorFilter(Color.WHITE);

        ViewTheme.tintImages(headerIcon, nextButton, prevButton, backButton);
        ViewTheme.tintTexts(titleText, hintText, subtitleText, solvedText, scoreText);
        for (int k = 0; k < iconIds.length; k++) {
            ImageView icon = (ImageView) findViewById(iconIds[k]);
            ViewTheme.applyAccent(icon);
            ViewTheme.tintImages(icon);
        }

        Drawable progressDraw = progressBar.getProgressDrawable().mutate();
        progressDraw.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        progressBar.setProgressDrawable(progressDraw);

        Drawable spinDraw = indeterminateBar.getIndeterminateDrawable().mutate();
        spinDraw.setColorFilter(ViewTheme.accentColor, PorterDuff.Mode.SRC_ATOP);
        indeterminateBar.setIndeterminateDrawable(spinDraw);

        Drawable hintDrawable = getResources().getDrawable(2131230774);
        hintDrawable.setBounds(0, 0, hintDrawable.getIntrinsicWidth(), hintDrawable.getIntrinsicHeight());
        hintDrawable.setColorFilter(ViewTheme.accentColor, PorterDuff.Mode.SRC_ATOP);
        hintText.setCompoundDrawables(hintDrawable, null, null, null);

        if (listView.getAdapter() != null)
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        gridImageView.invalidate();
    }

    /**
     * Both mute buttons skip the click sound here. After a toggle, updateMuteIcon reloads muted,
     * so the sound plays only when going from muted to unmuted.
     */
    public void buttonClicked(View v) {
        int id = v.getId();
        if (id != 2131296343 && id != 2131296344) playSound(0);
        MainActivity activity = this.activity;
        switch (id) {
            case 2131296321:
                // When not signed in, both games-service buttons start the sign-in flow with a
                // BillingCheckListener instead of opening their content.
                if (!isSignedIn()) {
                    l_2 gamesClient = (l_2) authWrapper.j;
                    l_2.b(new P.g_2(8, gamesClient)).a(new BillingCheckListener(this));
                    break;
                }

                try {
                    o_2.b();
                    Application application = o_2.a();
                    g1.l_2 task = new r_2(3, Y0.g_2.a(application)).d(new F.b_2(20));
                    w0.g_2 listener = new w0.g_2(this);
                    g1.i_2 completion = new g1.i_2(g1.g_2.a, listener);
                    task.b.c(completion);
                    task.m();
                } catch (Exception e) {
                }
                break;
            case 2131296324:
                launchPurchase(this, productDetails);
                break;
            // Pro users exit the process directly; everyone else gets the info dialog first.
            case 2131296326:
                if (isPro) {
                    finish();
                    System.exit(0);
                    break;
                }
                showInfoDialog();
                break;
            case 2131296330:
                showScreen(5);
                break;
            case 2131296332:
                showScreen(1);
                checkAdDue();
                break;
            case 2131296334: {
                if (!isSignedIn()) {
                    l_2 gamesClient = (l_2) authWrapper.j;
                    l_2.b(new P.g_2(8, gamesClient)).a(new BillingCheckListener(this));
                    break;
                }

                o_2.b();
                Application application = o_2.a();
                g1.l_2 task = new r_2(3, Y0.g_2.a(application)).d(new F.b_2(22));
                PurchaseUpdateListener listener = new PurchaseUpdateListener(this);
                g1.i_2 completion = new g1.i_2(g1.g_2.a, listener);
                task.b.c(completion);
                task.m();
                break;
            }
            case 2131296337:
                new AlertDialog.Builder(new ContextThemeWrapper(activity, 2131689474))
                        .setTitle("Get More Games?")
                        .setMessage("Would you like to checkout more puzzle games and apps by Examplesoft on Google Play Store?")
                        .setPositiveButton(Html.fromHtml("<b>GET IT NOW!</b>"), new DialogActionListener(this, 5))
                        .setNeutralButton("LATER", null).show();
                break;
            case 2131296339:
                openFavorites();
                break;
            case 2131296343:
            case 2131296344:
                prefs.edit().putBoolean("IS_MUTE", !muted).commit();
                updateMuteIcon();
                if (!muted) playSound(0);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without doing anything when purchase.b() is not 1 or throws. A missing
     * "acknowledged" key counts as true, so nothing is sent; otherwise the token is read from
     * "token", falling back to "purchaseToken", and any failure is swallowed.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            if (purchase.b() != 1) return;
        } catch (Exception e) {
            return;
        }
        JSONObject orderJson = purchase.c;
        try {
            if (!orderJson.optBoolean("acknowledged", true)) {
                String purchaseToken = orderJson.optString("token", orderJson.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                I1.A_2 acknowledgePurchaseParams = new I1.A_2();
                acknowledgePurchaseParams.j = purchaseToken;
                billingClient.a(acknowledgePurchaseParams, new g0.b_2(7));
            }
        } catch (Exception e) {
            // Manage potential processing error
        }
    }

    /**
     * Wraps a string resource in bold HTML for dialog button labels.
     */
    public final Spanned boldLabel(int resId) {
        return Html.fromHtml("<b>" + getString(resId) + "</b>");
    }

    /**
     * Does nothing until billingReady. Each failing branch passes its result straight to the same
     * PurchaseUpdateListener that a successful query would use, so that listener handles both
     * outcomes.
     */
    public final void queryPurchases() {
        if (!billingReady) return;

        b_2 client = this.billingClient;
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(this);

        if (!client.b()) {
            T.e_2 billingResult = x_2.k;
            client.u(2, 9, billingResult);
            y_2 emptyList = B_2.j;
            purchaseUpdateListener.a(billingResult, com.google.android.gms.internal.play_billing.Q_2.m);
        } else if (TextUtils.isEmpty("inapp")) {
            n0_2.f("BillingClient", "Please provide a valid product type.");
            T.e_2 billingResult = x_2.f;
            client.u(50, 9, billingResult);
            y_2 emptyList = B_2.j;
            purchaseUpdateListener.a(billingResult, com.google.android.gms.internal.play_billing.Q_2.m);
        } else if (b_2.f(new T.l_2(client, purchaseUpdateListener), 30000L, new H.a_2(client, purchaseUpdateListener, 6, false), client.s(), client.j()) == null) {
            T.e_2 billingResult = client.g();
            client.u(25, 9, billingResult);
            y_2 emptyList = B_2.j;
            purchaseUpdateListener.a(billingResult, com.google.android.gms.internal.play_billing.Q_2.m);
        }
    }

    /**
     * Non-Pro users only get the container made INVISIBLE, keeping the cached banner and its
     * space. Pro and Test Lab runs destroy the banner; the finally block nulls it even if destroy
     * throws, so a later loadBannerAd would build a new one.
     */
    public final void destroyBannerAd() {
        if (!isPro && !isTestLab()) {
            adContainer.setVisibility(View.INVISIBLE);
            Log.i("AdDebug", "Banner Ad hidden");
        } else {
            // Destroy the cached banner ad and hide its container
            try {
                if (bannerAd != null) bannerAd.destroy();
                adContainer.removeAllViews();
            } catch (Exception error) {
                /* Do nothing */
            } finally {
                bannerAd = null;
                hideViews(adContainer);
                Log.i("AdDebug", "Banner Ad destroyed");
            }
        }
    }

    /**
     * Out-of-range stored values are reset and written back, e.g. SET 7 with four sets becomes set
     * 0. Values written by savePuzzle are never negative. The returned Puzzle is the repository's
     * own array element, not a copy.
     */
    public final Puzzle loadCurrentPuzzle() {
        setIndex = MainActivity.prefs.getInt("SET", 0);

        boolean needToFix = setIndex >= PuzzleRepository.puzzleSets.length;
        if (needToFix) setIndex = 0;

        GamesResult currentSet = PuzzleRepository.puzzleSets[setIndex];
        Puzzle[] currentSetPuzzles = (Puzzle[]) currentSet.secondary;
        puzzleIndex = MainActivity.prefs.getInt("PUZZLE", 0);
        if (puzzleIndex >= currentSetPuzzles.length) {
            puzzleIndex = 0;
            needToFix = true;
        }

        if (needToFix) persistCurrentPuzzle();
        return currentSetPuzzles[puzzleIndex];
    }

    /**
     * Returns -1 for an empty key or when no item's toString matches, which callers treat as "no
     * current favourite".
     */
    public final int indexOfFavorite(String favKey) {
        if (favKey.isEmpty()) return -1;
        for (int k = 0; k < favorites.size(); k++) {
            PuzzleItem item = (PuzzleItem) favorites.get(k);
            if (item.toString().equals(favKey)) return k;
        }
        return -1;
    }

    public final void hideViewsById(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    public void imgBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Removing the last favourite deletes FAVS instead of storing an empty string. Adding first
     * removes the key and then inserts it at index 0, so there are no duplicates and the newest
     * favourite comes first. Both paths rebuild the favourites list so hasFavorites and
     * indexOfFavorite see the change.
     */
    public void imgFavClicked(View v) {
        playSound(0);
        if (favorited) {
            SharedPreferences p = MainActivity.prefs;
            int setIdx = setIndex, puzIdx = puzzleIndex;
            ArrayList favList = PuzzleRepository.favoriteKeys(p);
            String favKey = PuzzleRepository.keyFor(setIdx, puzIdx);
            if (favList.contains(favKey)) {
                favList.remove(favKey);
                if (favList.isEmpty()) p.edit().remove("FAVS").commit();
                else
                    p.edit().putString("FAVS", TextUtils.join(",", favList)).commit();
            }

            favorites = PuzzleRepository.favoriteItems(MainActivity.prefs);
            favoriteKey = MainActivity.prefs.getString("FAV_ITEM", "");

            showToast(2131624069);
        } else {
            SharedPreferences p = MainActivity.prefs;
            int setIdx = setIndex, puzIdx = puzzleIndex;
            ArrayList favList = PuzzleRepository.favoriteKeys(p);
            String favKey = PuzzleRepository.keyFor(setIdx, puzIdx);
            favList.remove(favKey);
            favList.add(0, favKey);
            p.edit().putString("FAVS", TextUtils.join(",", favList)).commit();

            favorites = PuzzleRepository.favoriteItems(MainActivity.prefs);
            favoriteKey = MainActivity.prefs.getString("FAV_ITEM", "");

            showToast(2131624068);
        }
        // The flag is flipped and then recomputed from prefs by updateFavorite, so the star always
        // reflects what was stored.
        favorited ^= true;
        updateFavorite();
    }

    /**
     * Refused once puzzle.placedCount() reaches hintLimit. The hint piece is the first one neither
     * placed nor already at its board position, e.g. with boardLeft 240 and targetX 120 only x =
     * 360 counts as in place. The countdown is paused first.
     */
    public void imgHintClicked(View v) {
        playSound(0);
        if (puzzle.placedCount() >= hintLimit) {
            showToast(2131623949);
            return;
        }
        timerPaused = true;
        // Find the first piece that is neither placed yet nor lying on its place
        int pieceIndex = -1;
        for (int i = 0; i < puzzle.pieces.size(); i++) {
            if (!puzzle.piece(i).placed && (puzzle.piece(i).x != boardLeft + puzzle.piece(i).targetX || puzzle.piece(i).y != boardTop + puzzle.piece(i).targetY)) {
                pieceIndex = i;
                break;
            }
        }

        if (pieceIndex == -1) {
            showToast(2131624106);
        } else {
            try {
                if (isSignedIn()) {
                    o_2.b();
                    Application application = o_2.a();
                    r_2 achievements = new r_2(3, Y0.g_2.a(application));
                    String achievementId = getString(2131623989);
                    achievements.d(new P.g_2(9, achievementId));
                }
            } catch (Exception e) {
            }
            // The model moves to the target at once. The animation starts at offset fromX -
            // piece.x and runs to zero, so the view visibly slides from its old spot over 500 ms
            // and then fades. It is started 1000 ms later by AnimationStartTask.
            PuzzlePiece piece = puzzle.piece(pieceIndex);
            int fromX = piece.x, fromY = piece.y;
            int targetX = boardLeft + piece.targetX, targetY = boardTop + piece.targetY;
            piece.x = targetX;
            piece.y = targetY;
            showViews(hintImage);

            AnimationSet hintAnim = new AnimationSet(false);
            Animation moveAnim = new TranslateAnimation(Animation.ABSOLUTE, fromX - piece.x, Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, fromY - piece.y, Animation.ABSOLUTE, 0.0F);
            moveAnim.setInterpolator(new DecelerateInterpolator());
            moveAnim.setDuration(500L);
            Animation fadeAnim = AnimationUtils.loadAnimation(activity, 2130771970);
            fadeAnim.setStartOffset(500L);
            hintAnim.addAnimation(moveAnim);
            hintAnim.addAnimation(fadeAnim);
            hintAnim.setAnimationListener(new AnimationEndListener(this, piece, pieceIndex, 1));
            new Handler().postDelayed(new AnimationStartTask(this, pieceIndex, piece, hintAnim, 1), 1000L);
        }
    }

    /**
     * Setting lastScreen to 1 makes onBackPressed leave the board for the menu instead of the
     * previous list; in timed mode with a running timer the quit dialog still comes first.
     */
    public void imgHomeClicked(View v) {
        lastScreen = 1;
        onBackPressed();
    }

    /**
     * Timed mode always delegates to nextPuzzle. In set mode PUZZLE + 1 is written with apply(),
     * whose in-memory update loadCurrentPuzzle reads at once inside loadBoard. In favourites mode
     * it moves to the next item without wrapping, and any exception falls back to the set list.
     */
    public void imgNextClicked(View v) {
        playSound(0);
        if (viewMode == 2) {
            nextPuzzle();
            return;
        }

        try {
            if (rewardPending) {
                new AlertDialog.Builder(new ContextThemeWrapper(activity, 2131689474))
                        .setTitle(2131624072)
                        .setNegativeButton(boldLabel(2131624071), new DialogActionListener(this, 1))
                        .setPositiveButton("CLOSE", null)
                        .show();
            } else if (!hasFavorites()) {
                boolean hasMorePuzzles = puzzleIndex < ((Puzzle[]) PuzzleRepository.puzzleSets[setIndex].secondary).length - 1;
                if (hasMorePuzzles) {
                    prefs.edit().putInt("PUZZLE", puzzleIndex + 1).apply();
                    loadBoard(false);
                    checkAdDue();
                }
            } else {
                int favIndex = indexOfFavorite(favoriteKey);
                if (favIndex < favorites.size() - 1) {
                    PuzzleItem item = (PuzzleItem) favorites.get(favIndex + 1);
                    setFavItem(item.toString());
                    saveFavoritePuzzle(item);
                    loadBoard(false);
                    checkAdDue();
                }
            }
        } catch (Exception error) {
            showScreen(3);
        }
    }

    /**
     * The set-mode step decrements and persists before loading, and is skipped in timed mode. In
     * favourites mode loadBoard makes this button INVISIBLE, so not clickable, at the first
     * favourite.
     */
    public void imgPrevClicked(View v) {
        playSound(0);
        try {
            if (rewardPending) {
                new AlertDialog.Builder(new ContextThemeWrapper(activity, 2131689474))
                        .setTitle(2131624072)
                        .setNegativeButton(Html.fromHtml("<b>" + getString(2131624071) + "</b>"), new DialogActionListener(this, 0))
                        .setPositiveButton(2131623960, null)
                        .show();
            } else if (!hasFavorites()) {
                if (viewMode != 2 && puzzleIndex > 0) {
                    puzzleIndex--;
                    persistCurrentPuzzle();
                    loadBoard(false);
                }
                checkAdDue();
            } else {
                int favIndex = indexOfFavorite(favoriteKey);
                PuzzleItem item = (PuzzleItem) favorites.get(favIndex - 1);
                setFavItem(item.toString());
                saveFavoritePuzzle(item);
                loadBoard(false);
                checkAdDue();
            }
        } catch (Exception error) {
            showScreen(3);
        }
    }

    /**
     * isSignedIn is checked again for each id, and a failure on one id is swallowed without
     * stopping the rest.
     */
    public final void unlockAchievements(int... achievementIds) {
        for (int achievementId : achievementIds) {
            if (isSignedIn()) {
                try {
                    o_2.b();
                    Application application = o_2.a();
                    r_2 achievements = new r_2(3, Y0.g_2.a(application));
                    String achievement = getString(achievementId);
                    achievements.d(new m_2(6, achievement));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Favourites browsing is active only when both the list and the current key are non-empty;
     * nextPuzzle clears the key to leave it.
     */
    public final boolean hasFavorites() {
        return !favorites.isEmpty() && !favoriteKey.isEmpty();
    }

    public final boolean isSignedIn() {
        return authWrapper != null && authReady;
    }

    /**
     * Reads the "firebase.test.lab" system setting. Boolean.valueOf gives false for null or
     * anything but "true" in any case, so devices without the setting count as normal.
     */
    public final boolean isTestLab() {
        String value = Settings.System.getString(getContentResolver(), "firebase.test.lab");
        return Boolean.valueOf(value);
    }

    /**
     * From the menu, non-Pro users get the info dialog and Pro users must press twice within the
     * 2000 ms before MainActivityTask(this, 2) runs. On the plain set list back does nothing; the
     * level grid and favourites return to the set list. From the board, a running timed game
     * pauses and asks first; otherwise it goes to lastScreen, or to the set list when that was an
     * empty favourites screen.
     */
    @Override
    public final void onBackPressed() {
        int state = screenState;
        if (state == 1) {
            if (!isPro) {
                showInfoDialog();
                return;
            }
            if (exitPending) {
                finish();
                System.exit(0);
                return;
            }
            exitPending = true;
            showToast(2131624065);
            new Handler(Looper.myLooper())
                    .postDelayed(new MainActivityTask(this, 2), 2000L);
        } else if (state == 2) {
            if (viewMode == 2) showScreen(1);
        } else if (state == 3) {
            showScreen(1);
        } else if (state != 4 && state != 5) {
            if (viewMode == 2 && timer != null) {
                timerPaused = true;
                new AlertDialog.Builder(new ContextThemeWrapper(activity, 2131689474))
                        .setIcon(2131230804)
                        .setTitle(2131624072)
                        .setMessage(2131624073)
                        .setNeutralButton(2131624071, new DialogActionListener(this, 10))
                        .setNegativeButton(2131623960, new DialogActionListener(this, 9))
                        .setOnCancelListener(new TimerResumeListener(1, this))
                        .show();
                return;
            }
            if (lastScreen == 5 && favorites.isEmpty()) lastScreen = 3;
            showScreen(lastScreen);
        } else {
            showScreen(3);
        }
    }

    /**
     * Only the sign-in button gets extra handling; every click is still passed to super.onClick.
     */
    @Override
    public void onClick(View view) {
        // The sign-in button starts the games sign-in flow
        if (view.getId() == 2131296307) {
            l_2 gamesClient = (l_2) authWrapper.j;
            l_2.b(new P.g_2(8, gamesClient)).a(new BillingCheckListener(this));
        }
        super.onClick(view);
    }

    /**
     * prefs is assigned before anything else because the static helpers and the redirect checks
     * read it. The app may hand off to InstantActivity or the demo, each started on a cleared new
     * task, and then returns before any view exists.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (F0.a_2.m(this.activity)) {
            startActivity(new Intent(this.activity, InstantActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }

        // The demo is started on a new task until DEMO_SHOWN is set, and setup stops.
        if (!prefs.getBoolean("DEMO_SHOWN", false)) {
            Intent i = new Intent(this.activity, DemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        setContentView(2131427330);

        isPro = prefs.getBoolean("IS_PRO", false);

        // The banner height is computed and reserved before consent is known. The container starts
        // GONE for Pro and INVISIBLE otherwise, so the layout does not jump once a banner arrives.
        computeAdSize();
        adContainer = (LinearLayout) findViewById(2131296294);
        adContainer.getLayoutParams().height = bannerHeight;
        adContainer.removeAllViews();
        adContainer.setVisibility(isPro ? View.GONE : View.INVISIBLE);

        if (!isPro) {
            g0.b_2 requestParameters = new g0.b_2(1);

            // Request ad consent information
            Q_2 consentInformation = (Q_2) ((L_2) X0.c_2.a(this).o).zza_2();
            consentInfo = consentInformation;
            ConsentInfoUpdateListener onConsentInfoUpdateSuccessListener = new ConsentInfoUpdateListener(this);
            ConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentInfoUpdateFailureListener();
            // The flag on consentInformation is set while holding its lock object c, before the
            // request is queued on the consent worker.
            synchronized (consentInformation.c) {
                consentInformation.d = true;
            }

            X0.c_2 consentWorker = consentInformation.b;
            P.o_2 consentRequest = new P.o_2(consentWorker, this, requestParameters, onConsentInfoUpdateSuccessListener, onConsentInfoUpdateFailureListener, 1, false);
            ((X0.x_2) consentWorker.k).execute(consentRequest);

            // The Mobile Ads SDK, the interstitial and the banner start only when consentInfo.a()
            // is true at this point, and only once per instance through adsInitialized; otherwise
            // the banner container is hidden.
            if (consentInfo.a()) {
                // Initialize the Mobile Ads SDK only once
                if (!adsInitialized.getAndSet(true)) {
                    MobileAds.initialize(this);
                    initInterstitial();
                    loadBannerAd();
                }
            } else {
                destroyBannerAd();
            }
        } else {
            destroyBannerAd();
        }

        // The content view is stored in the inherited keepScreenOnView and kept awake, and run()
        // is called only when it exists.
        View content = findViewById(android.R.id.content);
        this.keepScreenOnView = content;
        if (content != null) {
            content.setKeepScreenOn(true);
            run();
        }
        rootLayout = (LinearLayout) findViewById(2131296354);
        boardLayout = (RelativeLayout) findViewById(2131296349);
        bottomBar = (LinearLayout) findViewById(2131296355);
        backgroundView = findViewById(2131296359);
        centerLayout = (LinearLayout) findViewById(2131296364);

        previewImage = (ImageView) findViewById(2131296345);
        boardHomeButton = (ImageView) findViewById(2131296323);
        backButton = (ImageView) findViewById(2131296322);
        prevButton = (ImageView) findViewById(2131296340);
        nextButton = (ImageView) findViewById(2131296338);
        solvedIcon = (ImageView) findViewById(2131296336);
        muteButtonTop = (ImageView) findViewById(2131296343);
        muteButtonBottom = (ImageView) findViewById(2131296344);

        favoriteIcon = (ImageView) findViewById(2131296329);
        hintButton = (ImageView) findViewById(2131296331);
        headerIcon = (ImageView) findViewById(2131296335);

        gameView = (GameView) findViewById(2131296316);
        gridImageView = (GridImageView) findViewById(2131296315);

        levelNumberText = (TextView) findViewById(2131296415);
        titleText = (TextView) findViewById(2131296413);
        hintText = (TextView) findViewById(2131296410);
        subtitleText = (TextView) findViewById(2131296418);

        signInButton = (SignInButton) findViewById(2131296307);
        timerText = (TextView) findViewById(2131296409);
        solvedText = (TextView) findViewById(2131296416);
        scoreText = (TextView) findViewById(2131296417);
        listView = (ListView) findViewById(2131296363);
        gridView = (GridView) findViewById(2131296317);
        hintImage = (ImageView) findViewById(2131296408);
        progressBar = (ProgressBar) findViewById(2131296374);
        indeterminateBar = (ProgressBar) findViewById(2131296375);
        dividerView = findViewById(2131296353);
        topPanel = findViewById(2131296356);
        overlayView = findViewById(2131296351);

        updateVersionLabel();

        boldTypeface = Typeface.DEFAULT_BOLD;
        levelNumberText.setTypeface(boldTypeface);
        titleText.setTypeface(boldTypeface);
        hintText.setTypeface(boldTypeface);
        Typeface monoSpace = Typeface.createFromAsset(this.activity.getAssets(), "mono.otf");
        timerText.setTypeface(monoSpace);

        applyTheme();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        minScreenSide = Math.min(screenWidth, screenHeight);
        displayDensity = outMetrics.densityDpi / 160.0F;
        // 3 mm converted to pixels, about 18 px at 160 dpi; if the conversion yields under 2 px, 8
        // density units are used instead.
        snapTolerance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3.0F, getResources().getDisplayMetrics());
        if (snapTolerance < 2) {
            snapTolerance = Math.round(displayDensity * 8.0F);
        }

        // A 1080 px wide screen gives 135 px icons, a 108 px timer font, an 81 px level font and
        // 45 px score fonts, unless the minimum dimension resource is larger.
        iconSize = screenWidth / 8;
        int minIconSize = getResources().getDimensionPixelSize(2131165209);
        if (iconSize < minIconSize) iconSize = minIconSize;

        int headerSize = screenWidth / 12;
        setSizeAll(headerSize, headerSize, headerIcon);
        setTextSizes(screenWidth / 16, titleText, subtitleText);
        setTextSizes(screenWidth / 20, hintText);
        setTextSizes(iconSize * 8 / 10, timerText);
        setTextSizes(iconSize * 6 / 10, levelNumberText);
        setTextSizes(iconSize / 3, solvedText, scoreText);

        setSizeAll(iconSize, iconSize, solvedIcon, boardHomeButton, backButton, favoriteIcon, prevButton, nextButton, hintButton, muteButtonBottom);
        setSizeById(iconSize, iconSize, iconIds);
        setSizeAll(0, iconSize, levelNumberText, timerText, signInButton);
        setSizeById(0, iconSize, 2131296352);

        isPro = prefs.getBoolean("IS_PRO", false);
        // The menu is shown before billing starts; updateAdVisibility relies on adSize from the
        // computeAdSize call above.
        showScreen(1);
        updateAdVisibility();

        MainActivity activity = this.activity;
        // The builder gets this activity as its listener in field c and an F.b_2 in field a; the
        // checks throw IllegalArgumentException when either is missing. queryPurchases and
        // launchPurchase return early while billingReady keeps its initial false.
        T.a_2 billingClientBuilder = new T.a_2(activity);
        billingClientBuilder.c = this;
        billingClientBuilder.a = new F.b_2(8);

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (billingClientBuilder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if (billingClientBuilder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        b_2 client;
        if (billingClientBuilder.c != null) {
            F.b_2 enablePendingPurchases = billingClientBuilder.a;
            MainActivity purchasesUpdatedListener = billingClientBuilder.c;
            if (billingClientBuilder.a()) {
                client = new T.s_2(enablePendingPurchases, activity, purchasesUpdatedListener);
            } else {
                client = new b_2(enablePendingPurchases, activity, purchasesUpdatedListener);
            }
        } else {
            F.b_2 enablePendingPurchases = billingClientBuilder.a;
            if (billingClientBuilder.a()) {
                client = new T.s_2(enablePendingPurchases, activity);
            } else {
                client = new b_2(enablePendingPurchases, activity);
            }
        }

        this.billingClient = client;
        client.e(new m_2(9, this));

        signInButton.setOnClickListener(this);
        signInButton.setSize(2);

        // Initialize user login status and auth wrapper
        o_2.c(this);
        o_2.b();
        l_2 gamesClient = Y0.g_2.a(o_2.a());
        Y0.g_2.a(o_2.a());
        authWrapper = new d(7, gamesClient);

        f_2 authTask = (f_2) gamesClient.d.get();
        l_2.a(gamesClient.a, authTask).a(new BillingCheckListener(this));

        // Volume keys then control the music stream that SoundPool plays on. At most three sounds
        // play at once, and soundIds must keep the index order used by volumes and playSound.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        soundIds = new int[]{
                soundPool.load(this.activity, 2131558401, 1),
                soundPool.load(this.activity, 2131558404, 1),
                soundPool.load(this.activity, 2131558405, 1),
                soundPool.load(this.activity, 2131558400, 1)
        };
        updateMuteIcon();

        // Only non-Pro starts get an AdEntry, which showInfoDialog depends on; AdLoaderThread
        // receives the entry and this activity.
        if (!isPro) {
            AdEntry entry = new AdEntry();
            entry.bitmap = null;
            entry.set("", null, 2131230756, null, "");
            this.adEntry = entry;
            new AdLoaderThread(entry, this.activity).start();
        }
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) bannerAd.pause();
        // Pausing in timed mode sets timerPaused; onResume clears it again in timed mode.
        if (viewMode == 2) timerPaused = true;
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (bannerAd != null) bannerAd.resume();
        if (viewMode == 2) timerPaused = false;
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The countdown and the sounds belong to this screen; both end with it.
        stopTimer();
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }

    public final void stopTimer() {
        if (timer != null) timer.cancel();
        // elapsedSeconds is reset together with the timer, so a restart counts from zero.
        timer = null;
        elapsedSeconds = 0L;
    }

    /**
     * Every call resets rewardPending and refills ViewTheme.pending from the palette. Before the
     * first layout pass boardLayout reports zero size, so the screen width and the screen height
     * minus two icon rows are used instead.
     */
    public final void loadBoard(boolean reloadSavedBoard) {
        rewardPending = false;
        Collections.addAll(ViewTheme.pending = new ArrayList<>(), ViewTheme.palette);

        boardWidth = boardLayout.getWidth();
        boardHeight = boardLayout.getHeight();
        if (boardWidth == 0) boardWidth = screenWidth;
        if (boardHeight == 0) boardHeight = screenHeight - iconSize * 2;

        // Parse errors such as NumberFormatException are not caught here; openFavorites catches
        // them and loads a fresh board. A save with fewer than three parts or fewer than four
        // pieces yields null, which reloads a fresh board through the recursive call below.
        if (reloadSavedBoard) {
            SharedPreferences p = MainActivity.prefs;
            int savedBoardW = boardWidth, savedBoardH = boardHeight;
            String saved = p.getString("SAVED_GAME", "");
            Puzzle restored;
            if (saved != null && !saved.isEmpty()) {
                String[] parts = saved.split("<br>");
                if (parts.length >= 3) {
                    int savedSet = Integer.parseInt(parts[0]);
                    int savedPuzzle = Integer.parseInt(parts[1]);
                    // restored is the repository's own Puzzle object. Writing SET and PUZZLE makes
                    // loadCurrentPuzzle return that same object further down, so the pieces
                    // assigned to it survive.
                    p.edit().putInt("SET", savedSet).putInt("PUZZLE", savedPuzzle).commit();
                    restored = ((Puzzle[]) PuzzleRepository.puzzleSets[savedSet].secondary)[savedPuzzle];
                    String[] pieceData = parts[2].split("\\|");
                    if (pieceData.length >= 4) {
                        ArrayList pieces = new ArrayList<>();
                        pieces.clear();
                        for (String data : pieceData) {
                            PuzzlePiece piece = new PuzzlePiece();
                            piece.pieceId = 0;
                            piece.row = 0;
                            piece.col = 0;
                            piece.targetX = 0;
                            piece.targetY = 0;
                            piece.x = 0;
                            piece.y = 0;
                            piece.placed = false;
                            String[] fields = data.split(";");
                            piece.pieceId = Integer.parseInt(fields[0]);
                            String shapeData = fields[1];
                            r_2 shape = new r_2(6);
                            String[] shapeRows = shapeData.split(",");
                            shape.j = new char[shapeRows.length][shapeRows[0].length()];
                            for (int r = 0; r < shapeRows.length; r++) {
                                String shapeRow = shapeRows[r];
                                for (int c = 0; c < shapeRow.length(); c++) {
                                    ((char[][]) shape.j)[r][c] = shapeRow.charAt(c);
                                }
                            }
                            piece.shape = shape;
                            piece.row = Integer.parseInt(fields[2]);
                            piece.col = Integer.parseInt(fields[3]);
                            piece.targetX = Integer.parseInt(fields[4]);
                            piece.targetY = Integer.parseInt(fields[5]);
                            piece.x = Integer.parseInt(fields[6]);
                            piece.y = Integer.parseInt(fields[7]);
                            piece.placed = 8 < fields.length && fields[8].equals("Y");
                            pieces.add(piece);
                        }
                        if (parts.length >= 4) {
                            // Scale the saved positions to the current board size
                            int savedWidth = Integer.parseInt(parts[3]);
                            int savedHeight = Integer.parseInt(parts[4]);
                            // Example: saved at 1080 x 1600, now 720 x 1066 with a size-6 puzzle
                            // gives cell 72 and scale factors of about 0.667, so x = 540 becomes
                            // 360. Positions are then clamped so each piece lies fully on the
                            // board, and targets are reset relative to the grid.
                            int cell = savedBoardW / (restored.size + 4);
                            float scaleX = savedBoardW * 1.0F / savedWidth;
                            float scaleY = savedBoardH * 1.0F / savedHeight;
                            for (Object o : pieces) {
                                PuzzlePiece piece = (PuzzlePiece) o;
                                int px = (int) (piece.x * scaleX);
                                int py = (int) (piece.y * scaleY);
                                int pieceWidth = piece.widthInCells() * cell;
                                int pieceHeight = piece.heightFor(cell);
                                if (px < 0) {
                                    px = 0;
                                }
                                if (px + pieceWidth > savedBoardW) {
                                    px = savedBoardW - pieceWidth;
                                }
                                if (py < 0) {
                                    py = 0;
                                }
                                if (py + pieceHeight > savedBoardH) {
                                    py = savedBoardH - pieceHeight;
                                }
                                piece.x = px;
                                piece.y = py;
                                piece.targetX = piece.col * cell;
                                piece.targetY = piece.row * cell;
                            }
                        }
                        restored.pieces = pieces;
                    } else {
                        restored = null;
                    }
                } else {
                    restored = null;
                }
            } else {
                restored = null;
            }
            puzzle = restored;
            if (restored == null) {
                loadBoard(false);
                return;
            }
            puzzle = loadCurrentPuzzle();
        } else {
            puzzle = loadCurrentPuzzle();
            puzzle.reset();
        }

        // Boards with 4 to 10 pieces map to hint limits 2,2,2,3,3,4,4; e.g. 7 pieces gives index 3
        // and three hints. Any other piece count throws ArrayIndexOutOfBoundsException.
        int sizeIndex = puzzle.pieces.size() - 4;
        hintLimit = (new int[]{2, 2, 2, 3, 3, 4, 4})[sizeIndex];

        pieceRows = puzzle.maxPieceHeight();
        pieceCols = puzzle.maxPieceWidth();

        int puzzSide = puzzle.size;
        // The grid is square and leaves four cells of width around it, e.g. 1080 / (5 + 4) = 120
        // px cells and a 600 px grid. On a 1600 px tall board it is centred at boardLeft 240 and
        // boardTop 500.
        cellSize = boardWidth / (puzzSide + 4);
        puzzleWidth = cellSize * puzzSide;
        puzzleHeight = puzzleWidth;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridImageView.getLayoutParams();
        layoutParams.width = puzzleWidth;
        layoutParams.height = puzzleHeight;

        boardTop = boardHeight / 2 - layoutParams.height / 2;
        boardLeft = boardWidth / 2 - layoutParams.width / 2;

        layoutParams.topMargin = boardTop;
        layoutParams.leftMargin = boardLeft;

        gridImageView.setLayoutParams(layoutParams);
        gridImageView.gridData = puzzle.cells;
        gridImageView.gridSize = puzzle.size;
        gridImageView.invalidate();

        // With remX 240 and 135 px icons, the previous button's left edge sits at 120 - 67 = 53
        // and the next button's at 240 + 600 + 120 - 67 = 893, both centred on the grid's vertical
        // middle.
        int navSize = iconSize, remX = (screenWidth - puzzleWidth) / 2, navMarginX = remX / 2, halfNav = navSize / 2;
        setBounds(prevButton, navMarginX - halfNav, puzzleHeight / 2 + layoutParams.topMargin - halfNav, navSize, navSize);
        setBounds(nextButton, remX + puzzleWidth + navMarginX - halfNav, puzzleHeight / 2 + layoutParams.topMargin - halfNav, navSize, navSize);
        updateLevelLabel();

        // Timed mode only moves forward. Set mode hides the ends of the set, and favourites mode
        // hides the ends of the favourites list, using INVISIBLE so the buttons keep their
        // positions.
        if (viewMode == 2) {
            hideViews(prevButton);
            showViews(nextButton);
        } else if (!hasFavorites()) {
            nextButton.setVisibility(puzzleIndex < ((Puzzle[]) PuzzleRepository.puzzleSets[setIndex].secondary).length - 1 ? View.VISIBLE : View.INVISIBLE);
            prevButton.setVisibility(puzzleIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            int favIndex = indexOfFavorite(favoriteKey);
            nextButton.setVisibility(favIndex < favorites.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            prevButton.setVisibility(favIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        gameView.sprites.clear();
        gameView.invalidate();

        int pieceCount = puzzle.pieces.size();
        for (int i = 0; i < pieceCount; i++) {
            PuzzlePiece piece = puzzle.piece(i);
            // New games first put each piece on its own grid cell so targetX/targetY hold the cell
            // offsets relative to the grid; the shuffle below then replaces x and y.
            if (!reloadSavedBoard) {
                int homeX = piece.col * cellSize;
                int homeY = piece.row * cellSize;
                piece.targetX = homeX;
                piece.targetY = homeY;
                piece.x = homeX;
                piece.y = homeY;
            }
            PieceView sprite = new PieceView();
            sprite.piece = piece;
            sprite.setBounds(piece.layoutFor(activity, cellSize));
            sprite.index = i;
            gameView.sprites.add(sprite);
        }
        updatePieceLayout();

        if (!reloadSavedBoard) {
            ArrayList pieces = puzzle.pieces;

            ArrayList order = new ArrayList<>();
            for (int i = 0; i < pieces.size(); i++) order.add(Integer.valueOf(i));
            Collections.shuffle(order);

            // Slots must fit the widest and tallest piece plus a 1/64-board gap, with at least 2
            // of each; e.g. 1080 / (3 * 120 + 16) = 2 columns of 540 px.
            int spacing = boardWidth / 64;
            int slotColumns = boardWidth / (pieceCols * cellSize + spacing);
            int slotRows = boardHeight / (pieceRows * cellSize + spacing);
            if (slotColumns < 2) slotColumns = 2;
            if (slotRows < 2) slotRows = 2;
            int slotWidth = boardWidth / slotColumns, slotHeight = boardHeight / slotRows;

            // Setting initial puzzle pieces on a grid of slots, alternating between both edges
            boolean isDone = false;
            for (int row = 0; row < slotRows && !isDone; row++) {
                for (int column = 0; column < slotColumns && !isDone; column++) {
                    PuzzlePiece piece = (PuzzlePiece) pieces.get((Integer) order.remove(0));
                    int pieceWidth = piece.widthInCells() * cellSize, pieceHeight = piece.heightFor(cellSize);

                    // Rows alternate between the edges: with 4 slot rows, rows 0,1,2,3 land in
                    // slots 0,3,1,2, and columns alternate left and right the same way, so pieces
                    // fill the board's edges before the middle.
                    int slotRow = row % 2 == 0 ? row / 2 : slotRows - row / 2 - 1;
                    int slotX = (column % 2 == 0 ? column / 2 : slotColumns - column / 2 - 1) * slotWidth;
                    piece.x = slotWidth / 2 + slotX - pieceWidth / 2;
                    piece.y = slotHeight / 2 + slotRow * slotHeight - pieceHeight / 2;
                    isDone = order.isEmpty();
                }
            }
            // Add remaining pieces at random locations
            while (!order.isEmpty()) {
                PuzzlePiece piece = (PuzzlePiece) pieces.get((Integer) order.remove(0));
                int boardW = boardWidth, boardH = boardHeight;
                // Surplus pieces are placed at random and pulled back only at the right and bottom
                // edges, since nextInt never returns a negative value.
                int ranX = random.nextInt(boardW), ranY = random.nextInt(boardH);
                int pWidth = piece.widthInCells() * cellSize, pHeight = piece.heightFor(cellSize);
                if (ranX + pWidth > boardW) ranX = boardW - pWidth;
                if (ranY + pHeight > boardH) ranY = boardH - pHeight;

                piece.x = ranX;
                piece.y = ranY;
            }

            updatePieceLayout();
            saveGame();
        } else {
            for (int i = 0; i < pieceCount; i++) {
                puzzle.setTarget(i, boardLeft, boardTop, cellSize);
            }
            updatePieceLayout();
        }

        // The hint reminder is rescheduled for 60 s after every board load; removeCallbacks drops
        // the previous one so only one is pending.
        gameView.setOnTouchListener(touchListener);
        updateFavorite();
        saveGame();
        hintButton.clearAnimation();
        hintButton.removeCallbacks(hintTask);
        hintButton.postDelayed(hintTask = new MainActivityTask(this, 0), 60000L);

        queryPurchases();
    }

    /**
     * A Test Lab run is treated as Pro in memory only, without touching IS_PRO. Loads start only
     * after SDK initialisation and when no interstitial is cached or loading.
     */
    public final void initInterstitial() {
        if (isTestLab()) isPro = true;

        if (!isPro) {
            // Don't load ad under certain conditions
            if (!adsInitialized.get() || interstitialAd != null || adLoading) return;

            adLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(2131624021), request, new InterstitialLoadCallback(this));
            return;
        }
        interstitialAd = null;
    }

    /**
     * Timed mode steps through the order and fetches a fresh order after the last entry, e.g.
     * listIndex 9 of 10 wraps to 0. With a single favourite it leaves favourites mode and moves to
     * the next puzzle of the set. With several it wraps from the last favourite to the first,
     * unlike imgNextClicked.
     */
    public final void nextPuzzle() {
        if (viewMode == 2) {
            listIndex++;
            if (listIndex >= setPuzzles.size()) {
                setPuzzles = PuzzleRepository.levelOrder(setIndex);
                listIndex = 0;
            }
            puzzleIndex = (Integer) setPuzzles.get(listIndex);
            persistCurrentPuzzle();
            loadBoard(false);
            return;
        }
        if (hasFavorites()) {
            if (favorites.size() == 1) {
                puzzleIndex++;
                if (puzzleIndex >= ((Puzzle[]) PuzzleRepository.puzzleSets[setIndex].secondary).length)
                    puzzleIndex = 0;
                persistCurrentPuzzle();
                favoriteKey = "";
                setFavItem("");
                loadBoard(false);
                return;
            }
            int favIndex = indexOfFavorite(favoriteKey);
            int nextIndex = favIndex >= favorites.size() - 1 ? 0 : favIndex + 1;
            PuzzleItem item = (PuzzleItem) favorites.get(nextIndex);
            favoriteKey = item.toString();
            setFavItem(favoriteKey);
            updateFavorite();
            saveFavoritePuzzle(item);
            loadBoard(false);
            return;
        }
        // Set mode reads the pair from prefs and moves to the next set after a set's last puzzle;
        // after the last puzzle of the last set it stays in that set and restarts at puzzle 0.
        int set = prefs.getInt("SET", 0);
        GamesResult[] puzzleSets = PuzzleRepository.puzzleSets;
        Puzzle[] currentPuzzles = (Puzzle[]) puzzleSets[set].secondary;
        int puzzle = prefs.getInt("PUZZLE", 0);
        if (puzzle < currentPuzzles.length - 1)
            puzzle++;
        else {
            if (set < puzzleSets.length - 1) set++;
            puzzle = 0;
        }
        savePuzzle(set, puzzle);
        loadBoard(false);
    }

    /**
     * For code 0 only the first purchase containing "premium_upgrade" is handled. b() == 1 turns
     * on Pro, stores it, acknowledges it and drops the banner; b() == 2 shows a dialog. The method
     * then returns without reaching the restartPending check at the end, which only the b() == 1
     * path runs itself.
     */
    public final void onPurchasesUpdated(T.e_2 result, List purchases) {
        int code = result.a;
        if (code == 0 && purchases != null) {
            for (Object o : purchases) {
                Purchase purchase = (Purchase) o;
                if (purchase.a().contains("premium_upgrade")) {
                    if (purchase.b() == 1) {
                        isPro = true;
                        MainActivity.prefs.edit().putBoolean("IS_PRO", isPro).commit();
                        showToast(2131624108);
                        acknowledgePurchase(purchase);
                        updateAdVisibility();
                        if (isPro) destroyBannerAd();
                        if (restartPending) recreate();
                    } else if (purchase.b() == 2) {
                        new AlertDialog.Builder(activity)
                                .setTitle(2131624067)
                                .setMessage(getString(2131624122) + "\n\n" + getString(2131623959))
                                .setPositiveButton(2131623960, null)
                                .show();
                    }
                    return;
                }
            }
        } else if (code == 7) {
            // Code 7 stores the current isPro value unchanged and shows a toast; code 1 is
            // ignored, and any other failure shows a generic toast.
            MainActivity.prefs.edit().putBoolean("IS_PRO", isPro).commit();
            showToast(2131623951);
        } else if (code != 1) {
            showToast(2131624103);
        }

        if (restartPending) recreate();
    }

    /**
     * which must be 0 to 3 to index both volumes and soundIds. The call plays once at normal rate
     * with priority 1.
     */
    public final void playSound(int which) {
        if (!muted) {
            float vol = volumes[which];
            soundPool.play(soundIds[which], vol, vol, 1, 0, 1.0F);
        }
    }

    /**
     * Same non-positive-means-unchanged rule as setSize, looking each view up by id.
     */
    public final void setSizeById(int width, int height, int... viewIds) {
        for (int id : viewIds) {
            View v = findViewById(id);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (width > 0) lp.width = width;
            if (height > 0) lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    /**
     * A favourite key like "2_15" is split and saved as set 2, puzzle 15 before the board loads.
     * Any exception from restoring the saved board falls back to a fresh board, and the board
     * screen is then shown.
     */
    public final void openFavorites() {
        favoriteKey = MainActivity.prefs.getString("FAV_ITEM", "");
        favorites.clear();
        favorites = PuzzleRepository.favoriteItems(MainActivity.prefs);
        if (hasFavorites()) {
            String[] split = favoriteKey.split("_");
            String favSet = split[0], favPuzzle = split[1];
            savePuzzle(Integer.parseInt(favSet), Integer.parseInt(favPuzzle));
        }

        try {
            loadBoard(true);
        } catch (Exception e) {
            loadBoard(false);
        }
        showScreen(6);
    }

    public void doNothing(View v) {
        // Click handler that ignores the tap
    }
}
