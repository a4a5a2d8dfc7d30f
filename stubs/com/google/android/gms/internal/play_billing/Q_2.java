// Stand-in for Play Billing's internal empty list.
package com.google.android.gms.internal.play_billing;

public final class Q_2 {
    public static final y_2 m = B_2.j;
}
