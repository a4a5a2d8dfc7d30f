/*
 * Holds one piece's shape, its grid cell, its target pixel offset from the grid corner and its
 * current board position. layoutFor renders the shape into a bitmap for a given cell size.
 * toString writes every field into one semicolon-separated record.
 */
package callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.callbacks.ViewTheme;

import java.util.ArrayList;

/**
 * A piece of a puzzle. shape.j holds the rows of its bounding box ('.' = empty cell); row and col
 * give its top-left cell on the grid.
 */
public final class PuzzlePiece {

	/**
	 * targetX and targetY are relative to the grid and x and y to the board, so Puzzle.isSolved
	 * subtracts the grid origin before comparing.
	 */
	public int pieceId, row, col, targetX, targetY, x, y;
	public boolean placed;
	public E.r_2 shape;

	public int widthInCells() {
		// Every shape row has the same length, so the first row gives the width.
		return ((char[][]) shape.j)[0].length;
	}

	public int heightFor(int cellSize) {
		return ((char[][]) shape.j).length * cellSize;
	}

	/**
	 * Draws every filled cell with the accent drawable, tinted with the colour of the pending
	 * palette list that belongs to this piece.
	 */
	public Bitmap layoutFor(Context context, int cellSize) {
		char[][] cells = (char[][]) shape.j;
		ArrayList pending = ViewTheme.pending;
		// Colours are picked round-robin by pieceId; with 8 colours, pieces 0 and 8 share one.
		// pending must hold at least one colour.
		int color = (Integer) pending.get(pieceId % pending.size());
		Bitmap bitmap = Bitmap.createBitmap(widthInCells() * cellSize, heightFor(cellSize), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// mutate gives this drawable its own state, so the colour filter does not carry over to
		// other drawables of the same resource.
		Drawable cell = context.getDrawable(PuzzleRepository.accentRes).mutate();
		cell.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < cells[r].length; c++) {
				if (cells[r][c] == '.') continue;
				// Cell (r, c) spans pixels c·cellSize to (c+1)·cellSize across; with cellSize 30,
				// cell (1, 2) covers 60 to 90 across and 30 to 60 down.
				cell.setBounds(c * cellSize, r * cellSize, (c + 1) * cellSize, (r + 1) * cellSize);
				cell.draw(canvas);
			}
		}
		return bitmap;
	}

	/**
	 * The save record: pieceId;shape rows joined by ',';row;col;targetX;targetY;x;y;Y|N
	 */
	@Override
	public String toString() {
		String[] rows = new String[((char[][]) shape.j).length];
		for (int r = 0; r < rows.length; r++) rows[r] = new String(((char[][]) shape.j)[r]);
		// For example, an L piece gives a record like 3;A.,AA;1;0;0;40;200;310;N.
		return pieceId + ";" + String.join(",", rows) + ";" + row + ";" + col + ";" + targetX + ";" + targetY + ";"
			+ x + ";" + y + ";" + (placed ? "Y" : "N");
	}
}
