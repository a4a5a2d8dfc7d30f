/*
 * Runs a timed puzzle screen where shaped pieces are dragged onto a square grid. onCreate sizes
 * the icons and bars from the screen, then startNewGame picks level indexes and posts a
 * StartRunnable to the board container. setupBoard builds the chosen Puzzle, places the grid, and
 * scatters its pieces around the container. Piece positions live in each PuzzlePiece's x and y,
 * and syncPieceMargins copies them into the PieceView margins that gameView draws. restartTimer
 * starts a one-second countdown, and checkSolved counts solves and posts the next puzzle. Hint,
 * sound and back-key input lead to animations or to dialogs whose buttons pass a mode number to
 * ConfirmDialogListener.
 */
package com.meldatia.game.placeit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import tasks.StartRunnable;

import input.TouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

import app.callbacks.ActivityTimerTask;
import app.callbacks.AnimationEndListener;
import app.callbacks.AnimationStartTask;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import app.callbacks.ConfirmDialogListener;
import app.callbacks.InstantActivityTask;
import callbacks.PuzzleRepository;
import callbacks.PieceView;
import app.callbacks.ViewTheme;

public class InstantActivity extends Activity {

    /**
     * The activity itself, used wherever a Context is needed: assets, SoundPool.load, layoutFor
     * and the dialog theme wrapper.
     */
    public final InstantActivity context = this;
    public final Random random = new Random();
    /**
     * Index into PuzzleRepository.puzzleSets; it starts at 0 and checkSolved sets it to 1 after
     * the third solve.
     */
    public int stage = 0;
    public int levelIndex;
    /**
     * Raw list of Integer level indexes from PuzzleRepository.pick; levelIndex is read from it at
     * listIndex.
     */
    public ArrayList levelList = new ArrayList();
    public int listIndex;
    /**
     * rows and columns hold the largest piece height and width in cells, and they size the slots
     * pieces are scattered into.
     */
    public int rows;
    public int columns;
    public int hintsUsed = 0;
    public int maxHints;
    /**
     * Set while a board change, a delayed task or a continue dialog is pending; restartTimer
     * clears it.
     */
    public boolean busy;
    public SoundPool soundPool;
    /**
     * Parallel to soundVolumes and filled in load order: 0 is the start sound, 1 success, 2 whomp.
     */
    public int[] soundIds;
    public final float[] soundVolumes = {0.3f, 0.7f, 0.4f};
    public boolean soundMuted = false;
    public RelativeLayout rootLayout;
    public RelativeLayout boardContainer;
    public TextView timerText;
    public TextView statusText;
    public ImageView previewView;
    public ImageView animatedView;
    public ImageView hintButton;
    public ImageView soundButton;
    public GameView gameView;
    public GridImageView gridView;
    public ImageView hintView;
    public Puzzle board;
    public Timer timer = null;
    public long elapsedSeconds;
    /**
     * restartTimer sets this to 60, and the timer text shows it as 01:00.
     */
    public long timeLimitSeconds = 0L;
    public final long tickPeriod = 1000L;
    public int solvedCount = 0;
    public int selectedIndex = -1;
    /**
     * When true, with no time left and nothing solved, showQuitDialog goes straight to the
     * play-again dialog.
     */
    public boolean quitRequested = false;
    /**
     * Above zero, the back key offers to continue instead of ending the round.
     */
    public long secondsLeft;
    public int pendingMoves, pendingCount;
    public int lastHintStep;
    public int lastSoundStep;
    public final int modeFirst = 1;
    public final int modeSecond = 2;
    public final TouchListener touchListener;
    public int boardWidth;
    public int boardHeight;
    /**
     * boardLeft and boardTop are the grid's offset inside the container, and cellSize is the pixel
     * size of one grid cell.
     */
    public int boardLeft, boardTop, cellSize;
    public int screenWidth, screenHeight, viewWidth, viewHeight;
    /**
     * Screen dpi divided by 160, so a 480 dpi screen gives 3.0.
     */
    public static float density;
    /**
     * snapTolerance is the pixel slack passed to isSolved; unitSize is the side of each icon and
     * the height of each bar.
     */
    public int snapTolerance, unitSize;

    public InstantActivity() {
        // The listener needs this activity, so it is built in the constructor; setupBoard attaches
        // it to gameView.
        touchListener = new TouchListener(modeFirst, this);
    }

    /**
     * GONE hides each view and also frees its layout space.
     */
    public static void hideViews(InstantActivity activity, View[] views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static void restartTimer(InstantActivity activity) {
        // Cancelling the old Timer first keeps a replaced countdown from ticking next to the new
        // one.
        Timer oldTimer = activity.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        activity.timer = null;
        activity.elapsedSeconds = 0L;
        activity.timeLimitSeconds = 60L;
        // 1 and 0 through %02d:%02d give 01:00, matching the 60-second limit.
        activity.timerText.setText(String.format("%02d:%02d", 1L, 0L));
        activity.solvedCount = 0;
        // A fresh round clears the solve count and the input block before the countdown starts.
        activity.busy = false;
        (activity.timer = new Timer()).scheduleAtFixedRate(
                new ActivityTimerTask(activity, 1), activity.tickPeriod, activity.tickPeriod);
    }

    // Once all pieces sit in place, count the solve and move on to the next puzzle
    public static void checkSolved(InstantActivity activity) {
        // Syncing first keeps the view margins read below in step with the piece positions being
        // checked.
        activity.syncPieceMargins();
        if (activity.board.isSolved(activity.boardLeft, activity.boardTop, activity.snapTolerance)) {
            showViews(activity.hintView);
            // Each piece is drawn at its margin minus the board offset, so the image is
            // board-relative: a piece at left margin 300 with boardLeft 240 lands at x 60.
            Bitmap bitmap = Bitmap.createBitmap(activity.boardWidth, activity.boardHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (PieceView pieceView : activity.gameView.getPieceViews()) {
                RelativeLayout.LayoutParams params = pieceView.layoutParams;
                canvas.drawBitmap(pieceView.bitmap, params.leftMargin - activity.boardLeft,
                        params.topMargin - activity.boardTop, null);
            }
            activity.busy = true;
            // The third solve moves play to stage 1, with a new list from PuzzleRepository.pick(1,
            // 5) starting at its first entry.
            if (++activity.solvedCount == 3) {
                activity.stage = 1;
                ArrayList list = activity.levelList = PuzzleRepository.pick(1, 5);
                activity.listIndex = 0;
                activity.levelIndex = (Integer) list.get(0);
            }
            activity.statusText.setText("");
            activity.animatedView.clearAnimation();
            activity.busy = true;
            // Mode-0 task runs 600 ms later on this thread's looper, with input still blocked.
            new Handler(Looper.myLooper()).postDelayed(new InstantActivityTask(activity, 0), 600L);
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen_game);
        rootLayout = (RelativeLayout) findViewById(R.id.rlayout_container);
        boardContainer = (RelativeLayout) findViewById(R.id.rlayout_board);
        previewView = (ImageView) findViewById(R.id.imgPreview);
        animatedView = (ImageView) findViewById(R.id.imgBrush);
        hintButton = (ImageView) findViewById(R.id.img_game_hint);
        soundButton = (ImageView) findViewById(R.id.imgSound);
        gameView = (GameView) findViewById(R.id.gamePanel);
        gridView = (GridImageView) findViewById(R.id.gridOverlay);
        statusText = (TextView) findViewById(R.id.txtStatus);
        timerText = (TextView) findViewById(R.id.txtTimer);
        hintView = (ImageView) findViewById(R.id.hintBar);
        //Define a monospaced font :b
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "mono.otf");
        timerText.setTypeface(typeface);

        //Hardcoded visual settings
        rootLayout.setBackgroundResource(R.drawable.bg_dots);
        // These are static fields, so every reader of PuzzleRepository and ViewTheme sees these
        // values from now on.
        PuzzleRepository.backgroundRes = R.drawable.level_border;
        PuzzleRepository.accentRes = R.drawable.level_border;
        ViewTheme.accentColor = 0xFF7C5D45;
        hintButton.setColorFilter(Color.WHITE);
        gridView.invalidate();

        // Size the views relative to the screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = (float) metrics.densityDpi
                / DisplayMetrics.DENSITY_DEFAULT;
        // Three millimetres in pixels, about 56 px at 480 dpi; under 2 px it falls back to 8 dp,
        // which is 12 px at density 1.5.
        snapTolerance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,
                3.0F, getResources().getDisplayMetrics());
        if (snapTolerance < 2) snapTolerance = Math.round(8.0f*density);
        // An eighth of the screen width but at least button_size, so 1080 px gives 135; status
        // text is two fifths of that (54 px) and the timer eight tenths (108 px).
        unitSize = screenWidth/8;
        final int minSize = getResources().getDimensionPixelSize(R.dimen.button_size);
        if (unitSize < minSize) unitSize = minSize;
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 2 / 5);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 8 / 10);
        final View[] iconSlots = {hintButton, animatedView, soundButton};
        for (final View slot : iconSlots) {
            final ViewGroup.LayoutParams iconParams = slot.getLayoutParams();
            // A zero unit leaves the layout's own sizes in place.
            if (unitSize > 0) iconParams.width = unitSize;
            if (unitSize > 0) iconParams.height = unitSize;
            slot.setLayoutParams(iconParams);
        }
        // The game bar and both text rows get the same height as the icons.
        final int[] barIds = {R.id.rlayout_game_bar, R.id.txtStatus, R.id.txtTimer};
        for (final int sid : barIds) {
            View bar = findViewById(sid);
            ViewGroup.LayoutParams barParams = bar.getLayoutParams();
            if (unitSize > 0) barParams.height = unitSize;
            bar.setLayoutParams(barParams);
        }
        // Load level
        startNewGame();
        showViews(hintView);
        // The mode-1 task runs two seconds after the first board is requested.
        new Handler().postDelayed(new InstantActivityTask(this, 1), 2000L);
        // The volume keys adjust the music stream, the one SoundPool plays on by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to three sounds can play at once; the order of the loads fixes the indexes that
        // playSound uses.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .build();
        soundIds = new int[]{
                soundPool.load(context, R.raw.game_start, 1),
                soundPool.load(context, R.raw.success, 1),
                soundPool.load(context, R.raw.whomp, 1)
        };
        soundButton.setImageResource(soundMuted ?
                R.drawable.ic_volume_off: R.drawable.ic_volume_up);

    }

    /**
     * Builds the board for stage and levelIndex, sizes and centres the grid, creates one PieceView
     * per piece, then scatters the pieces across the container and attaches touch input.
     */
    public final void setupBoard() {
        // The pending list is refilled from the palette for each new board.
        Collections.addAll(ViewTheme.pending = new ArrayList<>(), ViewTheme.palette);
        viewHeight = boardContainer.getHeight();
        viewWidth = boardContainer.getWidth();
        // A container not laid out yet reports 0, so the screen size is used, minus two unit
        // heights for the bars.
        if (viewWidth == 0) viewWidth = screenWidth;
        if (viewHeight == 0) viewHeight = screenHeight - 2*unitSize;
        board = ((Puzzle[]) PuzzleRepository.puzzleSets[stage].secondary)[levelIndex];
        board.reset();
        // Indexed by piece count minus 4: 4 pieces give 2 hints, 7 give 3, 10 give 4; a count
        // outside 4 to 10 throws ArrayIndexOutOfBoundsException.
        maxHints = new int[]{2, 2, 2, 3, 3, 4, 4}[board.pieces.size() - 4];

        rows = board.maxPieceHeight();
        columns = board.maxPieceWidth();
        // The board is kept square: both sides use board.size, with four cells of slack across the
        // width. For example, a width of 1080 and c = 5 give cellSize 216 and a 1080-wide board.
        cellSize = viewWidth/(board.size+4);
        // With a container width of 1080 and board.size 5, cellSize is 1080/9 = 120 and the board
        // is 600 by 600.
        boardWidth = cellSize * board.size;
        boardHeight = cellSize * board.size;

        final RelativeLayout.LayoutParams boardParams =
                (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        boardParams.width = boardWidth;
        boardParams.height = boardHeight;
        // In a 1080 by 1500 container, a 600-pixel board sits at left 240 and top 450.
        boardTop = viewHeight/2 - boardHeight/2;
        boardLeft = viewWidth/2 - boardWidth/2;
        boardParams.topMargin = boardTop;
        boardParams.leftMargin = boardLeft;
        gridView.setLayoutParams(boardParams);
        // The overlay draws the puzzle's cell data on a size-by-size grid.
        gridView.gridData = board.cells;
        gridView.gridSize = board.size;
        gridView.invalidate();

        // Old pieces are dropped so indexes line up with board.piece(i) again.
        gameView.sprites.clear();
        gameView.invalidate();

        //Spawn Pieces
        final int pieceCount = board.pieces.size();
        for (int i = 0; i < pieceCount; i++) {
            PuzzlePiece piece = board.piece(i);
            // Targets are board-relative pixels from the piece's row and column; x and y start
            // there but are replaced by the scatter below.
            int x = piece.col * cellSize;
            int y = piece.row * cellSize;
            piece.targetX = x;
            piece.targetY = y;
            piece.x = x;
            piece.y = y;
            PieceView pieceView = new PieceView();
            pieceView.piece = piece;
            pieceView.setBounds(piece.layoutFor(context, cellSize));
            // The sprite index equals i, which keeps gameView.getPiece(i) paired with
            // board.piece(i).
            pieceView.index = i;
            gameView.sprites.add(pieceView);
        }
        syncPieceMargins();

        //Organize Pieces
        ArrayList allPieces = board.pieces;
        // Piece indexes are shuffled and taken from the front, so each piece is placed once.
        ArrayList<Integer> shuffleOrder = new ArrayList<>();
        for (int i = 0; i < allPieces.size(); i++) shuffleOrder.add(i);
        Collections.shuffle(shuffleOrder);

        // Lay pieces out on a grid around the board, filling rows and
        // columns alternately from both edges
        final int cellW = cellSize * columns;
        final int cellH = cellSize * rows;
        int expandX = viewWidth / cellW;
        int expandY = viewHeight / cellH;
        final int pitchX = viewWidth / expandX;
        final int pitchY = viewHeight / expandY;
        placement:
        for (int row = 0; row < expandY; row++)
            for (int col = 0; col < expandX; col++) {
                PuzzlePiece piece = (PuzzlePiece) allPieces.get(shuffleOrder.remove(0));
                final int pw = piece.widthInCells() * cellSize;
                final int ph = piece.heightFor(cellSize);
                // Even steps count in from the top or left, odd steps in from the far edge: with 4
                // rows, steps 0, 1, 2, 3 land on rows 0, 3, 1, 2.
                int visualRow = (row % 2 == 0) ? row / 2 : expandY - row / 2 - 1;
                int visualCol = (col % 2 == 0) ? col / 2 : expandX - col / 2 - 1;
                // Each piece is centred in its slot, in container coordinates rather than
                // board-relative ones.
                final int destX = pitchX / 2 + visualCol * pitchX - pw / 2;
                final int destY = pitchY / 2 + visualRow * pitchY - ph / 2;
                piece.x = destX;
                piece.y = destY;
                // Checking after every removal stops remove(0) from running on an empty list; the
                // label leaves both loops.
                if (shuffleOrder.isEmpty()) break placement;
            }

        // Each remaining piece is placed randomly in the canvas
        if (!shuffleOrder.isEmpty()) {
            while (!shuffleOrder.isEmpty()) {
                PuzzlePiece piece = (PuzzlePiece) allPieces.get(shuffleOrder.remove(0));
                int areaX = viewWidth;
                int areaY = viewHeight;
                int destX = random.nextInt(areaX);
                int destY = random.nextInt(areaY);
                int pw = piece.widthInCells() * cellSize;
                int ph = piece.heightFor(cellSize);
                if (destX + pw > areaX) destX = areaX - pw;
                if (destY + ph > areaY) destY = areaY - ph;
                piece.x = destX;
                piece.y = destY;
            }
        }
        // The views now show the scattered positions, and touch input starts only after they are
        // set.
        syncPieceMargins();
        gameView.setOnTouchListener(touchListener);
        animatedView.clearAnimation();
    }

    /**
     * The click sound plays on every tap, even when the hint is refused, and hintsUsed counts a
     * tap even when no piece qualifies.
     */
    public void imgHintClicked(final View v) {

        playSound(0);
        // Hints are given only while board.placedCount() is below maxHints.
        if (board.placedCount() < maxHints) {
            hintsUsed++;
            int pieceIndex = -1;
            for (int i = 0; i < board.pieces.size(); i++)
                if (!board.piece(i).placed && (board.piece(i).x != boardLeft + board.piece(i).targetX || board.piece(i).y != boardTop + board.piece(i).targetY)) {
                    pieceIndex = i;
                    break;
                }
            if (pieceIndex != -1) {
                PuzzlePiece piece = board.piece(pieceIndex);
                int curX = piece.x, curY = piece.y;
                int absX = boardLeft + piece.targetX;
                int absY = boardTop + piece.targetY;
                // The model moves at once; the translation runs from the old offset back to zero,
                // so a piece at x 100 with an absolute target of 400 starts at -300.
                piece.x = absX;
                piece.y = absY;
                showViews(hintView);
                AnimationSet animSet = new AnimationSet(false);
                Animation fly = new TranslateAnimation(Animation.ABSOLUTE, curX - piece.x, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, curY - piece.y, Animation.ABSOLUTE, 0);
                fly.setInterpolator(new DecelerateInterpolator());
                fly.setDuration(500L);
                Animation fade = AnimationUtils.loadAnimation(this.context, R.anim.fade_in_show);
                // The fade starts when the 500 ms flight ends.
                fade.setStartOffset(500L);
                animSet.addAnimation(fly);
                animSet.addAnimation(fade);
                animSet.setAnimationListener(new AnimationEndListener(this, piece, pieceIndex, 0));
                // The animation itself starts a second later through AnimationStartTask, and
                // AnimationEndListener handles its end.
                new Handler().postDelayed(new AnimationStartTask(this, pieceIndex, piece, animSet, 0), 1000L);
            } else
                Toast.makeText(this, getString(R.string.no_more_pieces), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, getString(R.string.no_more_hints), Toast.LENGTH_SHORT).show();

    }

    public void imgSoundClicked(final View v) {

        this.soundMuted = !this.soundMuted;
        this.soundButton.setImageResource(this.soundMuted ?
                R.drawable.ic_volume_off: R.drawable.ic_volume_up);

        // The confirmation sound plays only when sound has just been turned back on.
        if (!this.soundMuted) playSound(0);

    }

    /**
     * Plays a sound
     * @param format index of the sound
     */
    public final void playSound(int format)
    {
        // format must be 0 to 2 to index both arrays; play uses equal left and right volume,
        // priority 1, no loop and normal rate.
        if(!this.soundMuted) {
            float volume = this.soundVolumes[format];
            this.soundPool.play(this.soundIds[format], volume, volume,
                    1, 0, 1.0f);
        }
    }

    // true goes straight to the play-again dialog
    public final void showQuitDialog(final boolean status) {

        final ContextThemeWrapper newContext =
            new ContextThemeWrapper(context, R.style.DialogTheme);
        final AlertDialog.Builder alert = new AlertDialog.Builder(newContext)
                .setIcon(R.drawable.activity_icon).setCancelable(false);
        String messageText;
        int positiveButton, neutralButton;

        // Play-again dialog: mode 2 restarts at once, mode 1 dismisses.
        if (status) {

            positiveButton = R.string.play_again_now;
            neutralButton = R.string.cancel;
            alert.setTitle(R.string.alert_success_title).setMessage(R.string.play_again)
                .setNegativeButton(getBoldString(positiveButton), new ConfirmDialogListener(this, 2))
                .setNeutralButton(neutralButton, new ConfirmDialogListener(this, 1))
                .show();

        } else {

            if (secondsLeft > 0) {
                // With time left, input is blocked while the dialog is open.
                busy = true;
                // Continue dialog: mode 4 changes the level, mode 3 keeps playing.
                positiveButton = R.string.change_level;
                neutralButton = R.string.wait_and_continue;
                alert.setTitle(R.string.alert_game_continue_title)
                    .setMessage(R.string.alert_game_continue_message)
                    .setNegativeButton(getBoldString(positiveButton), new ConfirmDialogListener(this, 4))
                    .setNeutralButton(neutralButton, new ConfirmDialogListener(this, 3))
                    .show();

            } else {

                int positiveMode, neutralMode;
                if (solvedCount == 0) {
                    if (quitRequested) {
                        // With no time left, nothing solved and a quit already requested, this
                        // recurses once into the play-again branch.
                        showQuitDialog(true);
                        return;
                    }
                    messageText = getString(R.string.alert_warning_start_quit_new);
                    // The no-hint notice is added only when no hint was used this game.
                    if (hintsUsed == 0)
                        messageText += " " + getString(R.string.notice_nohint);
                    positiveButton = R.string.quit;
                    neutralButton = R.string.change_level;
                    positiveMode = 6;
                    neutralMode = 5;
                } else {
                    // The summary string is formatted with the number of puzzles solved.
                    messageText = String.format(
                            getString(R.string.summary_apology), solvedCount);
                    messageText += "\n\n" + getString(R.string.play_again);
                    positiveButton = R.string.play_again_now;
                    neutralButton = R.string.cancel;
                    positiveMode = 0;
                    neutralMode = 7;
                }
                alert.setTitle(R.string.alert_game_title)
                    .setMessage(messageText)
                    .setNegativeButton(getBoldString(positiveButton), new ConfirmDialogListener(this, positiveMode))
                    .setNeutralButton(neutralButton, new ConfirmDialogListener(this, neutralMode))
                    .show();

            }
        }
    }

    public final Spanned getBoldString(int stringID) {
         // The text is read as HTML, so any markup in the string resource is parsed too.
         return Html.fromHtml("<b>" + getString(stringID) + "</b>");
    }

    /**
     * Resets the display and hints, picks four stage-0 levels, and blocks input until the posted
     * StartRunnable runs on the container's queue.
     */
    public final void startNewGame() {
        timerText.setText("01:00");
        statusText.setText(R.string.summary_new_game);
        hintsUsed = 0;
        levelList = PuzzleRepository.pick(0, 4);
        listIndex = 0;
        levelIndex = (Integer) levelList.get(listIndex);
        busy = true;
        boardContainer.post(new StartRunnable(2, this));
    }

    /**
     * Copies each piece's position into the layout margins of its view.
     */
    public final void syncPieceMargins() {
        // Relies on sprite i and board piece i being the same piece, which setupBoard sets up; one
        // invalidate covers every piece.
        for (int i = 0; i < board.pieces.size(); i++) {
            RelativeLayout.LayoutParams params =
                    gameView.getPiece(i).layoutParams;
            params.leftMargin = board.piece(i).x;
            params.topMargin = board.piece(i).y;
            gameView.getPiece(i).layoutParams = params;
        }
        gameView.invalidate();
    }

    /**
     * A click handler with no effect.
     */
    public void doNothing(View v){}

    @Override
    public final void onBackPressed()
    {
        // The back key opens the quit or continue dialog instead of closing the screen, since
        // super is not called.
        this.showQuitDialog(false);
    }

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 closes this screen whatever the result code; other codes are
            // ignored.
            case 100:
                this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The countdown and the sounds belong to this screen; both end with it.
        if (timer != null) timer.cancel();
        // After release the sound pool cannot play, so this runs last, just before the base
        // teardown.
        soundPool.release();
        super.onDestroy();
    }

}
