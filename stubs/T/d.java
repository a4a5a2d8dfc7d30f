// Stand-in for Play Billing's purchase-flow parameters.
package T;

public final class d {
    public final Object j;

    public d(Object products) {
        j = products;
    }
}
