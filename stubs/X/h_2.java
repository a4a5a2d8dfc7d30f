// Stand-in for the consent library's form providers.
package X;

public final class h_2 {
    public h_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
    }
}
