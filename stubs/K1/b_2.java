// Stand-in for the Tasks API's finished-task factory.
package K1;

public final class b_2 {
    public static g1.l_2 e(Object result) {
        return new g1.l_2(result, null);
    }
}
