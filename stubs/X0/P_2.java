// Stand-in for the consent library's internal error (message and code), given out as a form error.
package X0;

public final class P_2 {
    final String message;
    final int code;

    public P_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public Y0.q_2 a() {
        return new Y0.q_2(code, message);
    }
}
