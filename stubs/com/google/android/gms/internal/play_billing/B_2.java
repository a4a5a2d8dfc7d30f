// Stand-in for Play Billing's internal immutable-list factory.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class B_2 {
    public static final y_2 j = new y_2(new Object[0]);

    public static y_2 n(Collection items) {
        return new y_2(items.toArray());
    }
}
