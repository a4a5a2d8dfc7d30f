/*
 * A custom View that paints its PieceView sprites in list order, so later sprites cover earlier
 * ones. Callers fill sprites and change highlightIndex or a sprite's state and margins, then call
 * invalidate to repaint.
 */
package com.meldatia.game.placeit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import callbacks.PieceView;

import java.util.ArrayList;

/**
 * Draws the pieces at their layout margins. The piece at highlightIndex is left out while its
 * flying copy is on screen, and a dragged piece is drawn last, above the others.
 */
public class GameView extends View {

    public final ArrayList<PieceView> sprites = new ArrayList<>();
    /**
     * -1 matches no index, so every sprite is drawn.
     */
    public int highlightIndex = -1;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ArrayList<PieceView> getPieceViews() {
        return sprites;
    }

    public final PieceView getPiece(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < sprites.size() ? sprites.get(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieceView dragged = null;
        for (int i = 0; i < sprites.size(); i++) {
            PieceView sprite = sprites.get(i);
            if (i == highlightIndex) continue;
            // If more than one sprite has state 1, only the last of them is drawn.
            if (sprite.state == 1) dragged = sprite;
            else canvas.drawBitmap(sprite.bitmap, sprite.layoutParams.leftMargin, sprite.layoutParams.topMargin, null);
        }
        // Drawing the dragged sprite after the loop puts it above all others.
        if (dragged != null)
            canvas.drawBitmap(dragged.bitmap, dragged.layoutParams.leftMargin, dragged.layoutParams.topMargin, null);
    }
}
