// Stand-in for two library types of one name: the consent form's error and Room's SQL query.
package Y0;

public final class q_2 {
    public final int a;
    public final String b;

    public q_2(String sql) {
        this(0, sql);
    }

    public q_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
