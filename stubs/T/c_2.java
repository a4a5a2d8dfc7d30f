// Stand-in for Play Billing's per-product purchase-flow parameters.
package T;

public final class c_2 {
    public final Object j;

    public c_2(A0.j_2 builder) {
        j = builder.j;
    }
}
