// Stand-in for Play Billing's fixed results.
package T;

public final class x_2 {
    public static final e_2 k = new e_2(-1);
    public static final e_2 f = new e_2(5);
    public static final e_2 l = new e_2(-3);
}
