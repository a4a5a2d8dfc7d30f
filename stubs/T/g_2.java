// Stand-in for Play Billing's product details of a one-time product.
package T;

public final class g_2 {
    // Subscription offers; a one-time product has none.
    public Object h;

    // The offer to buy; a one-time product has no offer to choose.
    public k_2 a() {
        return null;
    }
}
