// Stand-in for Play Billing's purchases-updated listener.
package T;

import java.util.List;

public interface o_2 {
    void onPurchasesUpdated(e_2 result, List purchases);
}
