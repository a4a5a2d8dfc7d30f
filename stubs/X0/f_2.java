// Stand-in for the consent library's web-view provider.
package X0;

public final class f_2 {
    public f_2(Object application, int kind) {
    }
}
