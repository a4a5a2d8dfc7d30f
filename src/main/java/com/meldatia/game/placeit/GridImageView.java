/*
 * Paints the board's filled cells over the view's own image: every grid character other than '.'
 * gets the PuzzleRepository background drawable stretched over one square cell. Nothing extra is
 * drawn until gridData is set and gridSize is non-zero.
 */
package com.meldatia.game.placeit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import callbacks.PuzzleRepository;

/**
 * The board grid: every cell of gridData that is not '.' is drawn with the background drawable.
 */
public class GridImageView extends ImageView {

    public char[][] gridData;
    public int gridSize;

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gridData == null || gridSize == 0) return;
        // Integer division: a 301-pixel-wide view with gridSize 4 gets 75-pixel cells, and the
        // last pixel column stays unpainted.
        int cell = getWidth() / gridSize;
        Drawable drawable = getContext().getDrawable(PuzzleRepository.backgroundRes);
        for (int r = 0; r < gridData.length; r++) {
            for (int c = 0; c < gridData[r].length; c++) {
                if (gridData[r][c] == '.') continue;
                drawable.setBounds(c * cell, r * cell, (c + 1) * cell, (r + 1) * cell);
                drawable.draw(canvas);
            }
        }
    }
}
