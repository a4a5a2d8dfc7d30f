// Stand-in for Play Billing's offer details (the offer token).
package T;

public final class k_2 {
    public String a;
}
