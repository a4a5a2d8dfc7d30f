/*
 * Pairs a kind tag with payload j, so one class serves as a product-details listener, a
 * piece-shape holder and a wrapper that passes calls to a Play Games client. Puzzle.reset stores
 * each piece's shape rows in j with kind 6, and PuzzlePiece reads them back from there.
 */
package E;

import com.meldatia.game.placeit.MainActivity;

import java.util.List;

/**
 * The kind decides what j holds: 3 the Play Games client that d(call) runs calls with, 6 a piece
 * shape (char[][] rows of its bounding box, '.' = empty cell), 7 the MainActivity that gets the
 * product details.
 */
public final class r_2 implements T.p_2 {
    public final int kind;
    public Object j;

    public r_2(int kind) {
        this.kind = kind;
    }

    public r_2(int kind, Object j) {
        this.kind = kind;
        this.j = j;
    }

    public final g1.l_2 d(Y0.c_2 call) {
        // Passes the call to the client in j and returns the task it yields; P.g_2 kind 13 returns
        // that task's f() result.
        return ((Y0.l_2) j).c(call);
    }

    /**
     * Product details (kind 7): with code 0 the first record is the product on offer.
     */
    @Override
    public final void a(T.e_2 result, List details) {
        // An empty list with code 0 keeps whatever productDetails already held.
        if (result.a == 0 && !details.isEmpty()) {
            ((MainActivity) j).productDetails = (T.g_2) details.get(0);
        }
    }
}
