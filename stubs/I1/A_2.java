// Stand-in for Play Billing's acknowledge parameters (the purchase token).
package I1;

public final class A_2 {
    public String j;
}
