/*
 * Pairs a PuzzlePiece with its rendered bitmap and its draw position. GameView draws the bitmap at
 * the layoutParams' left and top margins, and index is the piece's position in the puzzle.
 */
package callbacks;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * A piece on screen: its bitmap drawn at the margins of layoutParams. state 1 = being dragged.
 */
public final class PieceView {

	public PuzzlePiece piece;
	public int index;
	public int state = 0;
	public Bitmap bitmap;
	/**
	 * Starts at 0 by 0 with zero margins until setBounds and a position copy fill it in.
	 */
	public RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);

	/**
	 * Sizes the layout to the bitmap; the margins stay.
	 */
	public void setBounds(Bitmap bitmap) {
		this.bitmap = bitmap;
		layoutParams.width = bitmap.getWidth();
		layoutParams.height = bitmap.getHeight();
	}
}
