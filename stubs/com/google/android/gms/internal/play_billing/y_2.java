// Stand-in for Play Billing's internal immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class y_2 extends AbstractList {
    final Object[] items;

    y_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
