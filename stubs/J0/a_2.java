// Stand-in for Play Games' authentication result.
package J0;

public final class a_2 {
    public final boolean a;

    public a_2(boolean authenticated) {
        a = authenticated;
    }
}
