/*
 * Builds a one-puzzle board in onCreate. It lays the grid and the result view over a centred
 * board, renders each piece into a GameView sprite and scatters the pieces into edge slots. A
 * Timer then fires every 1.5 seconds through ActivityTimerTask. nextStep copies each piece's x and
 * y into its sprite so GameView redraws them there. finishDemo stops the timer and records
 * DEMO_SHOWN in the default preferences; playClicked opens MainActivity and closes the demo.
 */
package com.meldatia.game.placeit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

import app.callbacks.ActivityTimerTask;
import app.callbacks.ViewTheme;
import callbacks.PieceView;
import callbacks.Puzzle;
import callbacks.PuzzlePiece;
import callbacks.PuzzleRepository;

/**
 * First-run demo: the first puzzle of set 0 is solved one piece per timer tick, then the finished
 * picture and the button into the menu are shown.
 */
public class DemoActivity extends Activity {

    public final DemoActivity context = this;
    public GameView gameView;
    public ImageView movingPiece;
    public Puzzle board;
    public int boardX, boardY, boardWidth, boardHeight, snapTolerance, cellSize, topOffset;
    public Bitmap resultBitmap;
    public Timer timer;

    public static void reveal(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_demo);
        gameView = (GameView) findViewById(R.id.gamePanel);
        movingPiece = (ImageView) findViewById(R.id.imgPreview);
        GridImageView gridView = (GridImageView) findViewById(R.id.gridOverlay);

        // The board area starts below a strip of one button_size (the layout's top margin of the
        // GameView) and leaves another strip free at the bottom for the button.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        topOffset = getResources().getDimensionPixelSize(R.dimen.button_size);
        // For example, a 2000 px tall screen with button_size 150 gives viewHeight 1700.
        int viewWidth = metrics.widthPixels, viewHeight = metrics.heightPixels - 2 * topOffset;
        // Three millimetres converted to pixels for this display's density.
        snapTolerance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 3.0F, metrics);

        // pending is replaced with a fresh copy of palette, so layoutFor picks from the full
        // palette.
        Collections.addAll(ViewTheme.pending = new ArrayList<>(), ViewTheme.palette);
        PuzzleRepository.backgroundRes = R.drawable.level_border;
        PuzzleRepository.accentRes = R.drawable.level_border;
        board = ((Puzzle[]) PuzzleRepository.puzzleSets[0].secondary)[0];
        // The shared Puzzle object is reset, so positions or placed flags left from earlier use
        // are gone before targets are set.
        board.reset();
        // Four spare cells of width surround the board. A 1080 px wide screen with a 4x4 board
        // gives cellSize 135, a 540 px board and boardX 270, and with viewHeight 1700, boardY 580.
        cellSize = viewWidth / (board.size + 4);
        boardWidth = boardHeight = cellSize * board.size;
        boardX = viewWidth / 2 - boardWidth / 2;
        boardY = viewHeight / 2 - boardHeight / 2;
        // The grid and the finished picture sit over the board in root coordinates.
        for (View view : new View[]{gridView, findViewById(R.id.viewReference)}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = boardWidth;
            params.height = boardHeight;
            params.leftMargin = boardX;
            // Board coordinates are relative to the GameView, which sits topOffset lower, so the
            // overlays add topOffset to their top margin.
            params.topMargin = boardY + topOffset;
            view.setLayoutParams(params);
        }
        // The overlay draws from the same rows and side as the puzzle.
        gridView.gridData = board.cells;
        gridView.gridSize = board.size;
        gridView.invalidate();

        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < board.pieces.size(); i++) {
            // reset left every piece unplaced, so setTarget only records targets here and moves
            // nothing.
            board.setTarget(i, boardX, boardY, cellSize);
            PuzzlePiece piece = board.piece(i);
            PieceView sprite = new PieceView();
            sprite.piece = piece;
            sprite.setBounds(piece.layoutFor(this, cellSize));
            // Sprite i in gameView.sprites pairs with piece i of board.pieces.
            sprite.index = i;
            gameView.sprites.add(sprite);
            order.add(i);
        }
        // The shuffle decides which piece gets which slot, so each run scatters differently.
        Collections.shuffle(order);
        // Pieces are scattered as on a fresh game board: slots sized by the largest piece, filled
        // from alternate edges towards the middle, and a random spot once the slots run out.
        int spacing = viewWidth / 64;
        // Each axis gets as many slots as largest-piece boxes plus spacing fit, with a minimum of
        // 2. For example, 1080 px, spacing 16 and a 2-cell piece at 135 give 1080/286 = 3 columns
        // of 360 px.
        int slotColumns = Math.max(2, viewWidth / (board.maxPieceWidth() * cellSize + spacing));
        int slotRows = Math.max(2, viewHeight / (board.maxPieceHeight() * cellSize + spacing));
        int slotWidth = viewWidth / slotColumns, slotHeight = viewHeight / slotRows;
        Random random = new Random();
        for (int n = 0; n < order.size(); n++) {
            PuzzlePiece piece = board.piece(order.get(n));
            int width = piece.widthInCells() * cellSize, height = piece.heightFor(cellSize);
            if (n < slotColumns * slotRows) {
                // Even rows and columns count from the start and odd ones from the end, so with 3
                // columns, n = 0, 1, 2 land in columns 0, 2, 1.
                int row = n / slotColumns, column = n % slotColumns;
                int slotRow = row % 2 == 0 ? row / 2 : slotRows - row / 2 - 1;
                int slotColumn = column % 2 == 0 ? column / 2 : slotColumns - column / 2 - 1;
                // Each piece is centred in its slot.
                piece.x = slotColumn * slotWidth + slotWidth / 2 - width / 2;
                piece.y = slotRow * slotHeight + slotHeight / 2 - height / 2;
            } else {
                // Past the slots, a random spot is clamped so the piece's right and bottom edges
                // stay inside the view.
                piece.x = Math.min(random.nextInt(viewWidth), viewWidth - width);
                piece.y = Math.min(random.nextInt(viewHeight), viewHeight - height);
            }
        }
        // Shows the scattered layout before the first tick.
        nextStep();

        // Each tick runs DispatchTask 18, which moves the next piece home.
        timer = new Timer();
        // The first tick comes 1.5 s after start and then every 1.5 s.
        timer.scheduleAtFixedRate(new ActivityTimerTask(this, 0), 1500L, 1500L);
    }

    /**
     * Copies each piece's position into its sprite and redraws.
     */
    public final void nextStep() {
        for (PieceView sprite : gameView.sprites) {
            // Sprites draw at their margins, so copying x and y is what moves a piece on screen.
            sprite.layoutParams.leftMargin = sprite.piece.x;
            sprite.layoutParams.topMargin = sprite.piece.y;
        }
        gameView.invalidate();
    }

    public final void finishDemo() {
        timer.cancel();
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("DEMO_SHOWN", true).apply();
    }

    public void playClicked(View view) {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the demo off the back stack, so back from the menu does not return here.
        finish();
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled here too, whether or not finishDemo ran; a repeated cancel has no
        // effect.
        timer.cancel();
        super.onDestroy();
    }
}
