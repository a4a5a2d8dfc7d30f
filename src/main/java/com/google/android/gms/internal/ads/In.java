package com.google.android.gms.internal.ads;

import E.r_2;

import callbacks.PuzzlePiece;

import java.util.ArrayList;

/**
 * One puzzle: b holds its rows of letters (one letter a piece, '.' no cell), c the side of the
 * square grid and d the pieces. Piece x and y are board pixels; targets are grid pixels.
 */
public final class In {
  public final char[][] b;
  public final int c;
  public Object d;

  public In(String... rows) {
    c = rows.length;
    b = new char[c][];
    for (int r = 0; r < c; r++) b[r] = rows[r].toCharArray();
    f();
  }

  // Solved when every piece lies within tolerance of its target on the grid at (left, top).
  public final boolean a(int left, int top, int tolerance) {
    for (Object o : (ArrayList) d) {
      PuzzlePiece piece = (PuzzlePiece) o;
      if (Math.abs(piece.x - left - piece.targetX) > tolerance || Math.abs(piece.y - top - piece.targetY) > tolerance) return false;
    }
    return true;
  }

  public final PuzzlePiece b(int index) {
    return (PuzzlePiece) ((ArrayList) d).get(index);
  }

  // Pieces put in place by a hint (or the demo).
  public final int c() {
    int count = 0;
    for (Object o : (ArrayList) d) if (((PuzzlePiece) o).placed) count++;
    return count;
  }

  public final int d() {
    int widest = 0;
    for (Object o : (ArrayList) d) widest = Math.max(widest, ((PuzzlePiece) o).widthInCells());
    return widest;
  }

  public final int e() {
    int tallest = 0;
    for (Object o : (ArrayList) d) tallest = Math.max(tallest, ((PuzzlePiece) o).heightFor(1));
    return tallest;
  }

  // Builds the pieces afresh from the rows, in the order their letters first appear.
  public final void f() {
    String letters = "";
    for (char[] row : b) for (char ch : row) if (ch != '.' && letters.indexOf(ch) < 0) letters += ch;
    ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    for (int id = 0; id < letters.length(); id++) {
      char letter = letters.charAt(id);
      int top = c, left = c, bottom = 0, right = 0;
      for (int r = 0; r < c; r++) {
        for (int col = 0; col < b[r].length; col++) {
          if (b[r][col] != letter) continue;
          top = Math.min(top, r);
          bottom = Math.max(bottom, r);
          left = Math.min(left, col);
          right = Math.max(right, col);
        }
      }
      char[][] cells = new char[bottom - top + 1][right - left + 1];
      for (int r = 0; r < cells.length; r++) {
        for (int col = 0; col < cells[r].length; col++) {
          cells[r][col] = b[top + r][left + col] == letter ? letter : '.';
        }
      }
      PuzzlePiece piece = new PuzzlePiece();
      piece.pieceId = id;
      piece.row = top;
      piece.col = left;
      piece.shape = new r_2(6);
      piece.shape.j = cells;
      pieces.add(piece);
    }
    d = pieces;
  }

  public final void g(int index, int left, int top, int cellSize) {
    PuzzlePiece piece = b(index);
    piece.targetX = piece.col * cellSize;
    piece.targetY = piece.row * cellSize;
    if (piece.placed) {
      piece.x = left + piece.targetX;
      piece.y = top + piece.targetY;
    }
  }
}
