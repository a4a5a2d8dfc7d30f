/*
 * Parses row strings into a square grid and splits it into pieces, one per distinct letter, each
 * with its bounding-box shape and top-left cell. Callers then call setTarget for each piece to get
 * target pixels for a cell size. They move pieces through x and y and test isSolved against the
 * grid's on-screen origin. reset discards all positions and placed flags, so setTarget must run
 * again after it.
 */
package callbacks;

import E.r_2;

import java.util.ArrayList;

/**
 * One puzzle: cells holds its rows of letters (one letter a piece, '.' no cell), size the side of
 * the square grid and pieces the pieces. Piece x and y are board pixels; targets are grid pixels.
 */
public final class Puzzle {
  public final char[][] cells;
  public final int size;
  public ArrayList<PuzzlePiece> pieces;

  public Puzzle(String... rows) {
    // size counts the rows; a row shorter than size simply yields fewer cells.
    size = rows.length;
    cells = new char[size][];
    for (int r = 0; r < size; r++) cells[r] = rows[r].toCharArray();
    reset();
  }

  // Solved when every piece lies within tolerance of its target on the grid at (left, top).
  public final boolean isSolved(int left, int top, int tolerance) {
    for (PuzzlePiece piece : pieces) {
      // Both axes must match within tolerance. For example, x 130, left 100 and targetX 20 give an
      // offset of 10, which passes with tolerance 12.
      if (Math.abs(piece.x - left - piece.targetX) > tolerance || Math.abs(piece.y - top - piece.targetY) > tolerance) return false;
    }
    return true;
  }

  public final PuzzlePiece piece(int index) {
    return pieces.get(index);
  }

  // Pieces put in place by a hint (or the demo).
  public final int placedCount() {
    int count = 0;
    for (PuzzlePiece piece : pieces) if (piece.placed) count++;
    return count;
  }

  public final int maxPieceWidth() {
    int widest = 0;
    for (PuzzlePiece piece : pieces) widest = Math.max(widest, piece.widthInCells());
    return widest;
  }

  public final int maxPieceHeight() {
    int tallest = 0;
    // heightFor(1) gives the height in cells rather than pixels.
    for (PuzzlePiece piece : pieces) tallest = Math.max(tallest, piece.heightFor(1));
    return tallest;
  }

  // Builds the pieces afresh from the rows, in the order their letters first appear.
  public final void reset() {
    String letters = "";
    // Letters are collected in reading order, so rows "AB","CA" give A id 0, B id 1 and C id 2.
    for (char[] row : cells) for (char ch : row) if (ch != '.' && letters.indexOf(ch) < 0) letters += ch;
    ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    for (int id = 0; id < letters.length(); id++) {
      char letter = letters.charAt(id);
      // The box starts inverted, so the first matching cell sets all four edges. Each letter
      // matches at least once, because it was collected from these same rows.
      int top = size, left = size, bottom = 0, right = 0;
      for (int r = 0; r < size; r++) {
        for (int col = 0; col < cells[r].length; col++) {
          if (cells[r][col] != letter) continue;
          top = Math.min(top, r);
          bottom = Math.max(bottom, r);
          left = Math.min(left, col);
          right = Math.max(right, col);
        }
      }
      // Box cells holding another letter become '.', so uneven shapes keep their outline; for
      // letter B, rows "AB","BB" yield ".B","BB".
      char[][] shapeCells = new char[bottom - top + 1][right - left + 1];
      for (int r = 0; r < shapeCells.length; r++) {
        for (int col = 0; col < shapeCells[r].length; col++) {
          shapeCells[r][col] = cells[top + r][left + col] == letter ? letter : '.';
        }
      }
      PuzzlePiece piece = new PuzzlePiece();
      piece.pieceId = id;
      piece.row = top;
      piece.col = left;
      // Kind 6 marks the r_2 as a shape holder, with the rows in j.
      piece.shape = new r_2(6);
      piece.shape.j = shapeCells;
      pieces.add(piece);
    }
    this.pieces = pieces;
  }

  public final void setTarget(int index, int left, int top, int cellSize) {
    PuzzlePiece piece = piece(index);
    // For example, row 2 and col 1 with cellSize 40 give targetX 40 and targetY 80, measured from
    // the grid's corner.
    piece.targetX = piece.col * cellSize;
    piece.targetY = piece.row * cellSize;
    // Only placed pieces jump to their target on screen; the others keep their x and y.
    if (piece.placed) {
      piece.x = left + piece.targetX;
      piece.y = top + piece.targetY;
    }
  }
}
