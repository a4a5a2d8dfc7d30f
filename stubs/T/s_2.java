// Stand-in for Play Billing's alternative client; it behaves as the plain one.
package T;

import android.content.Context;

public final class s_2 extends b_2 {
    public s_2(F.b_2 pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }

    public s_2(F.b_2 pendingPurchases, Context context, o_2 purchasesListener) {
        super(pendingPurchases, context, purchasesListener);
    }
}
