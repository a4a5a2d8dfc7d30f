// Stand-in for Play Billing's result: a response code, 0 for success.
package T;

public final class e_2 {
    public final int a;

    public e_2(int code) {
        a = code;
    }
}
