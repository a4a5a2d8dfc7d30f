// Stand-in for AndroidX WorkManager's Logger.
package F;

public final class n_2 {
    public static n_2 e() {
        return null;
    }

    public void a(String tag, String message, Throwable... error) {
    }

    public void d(String tag, String message) {
    }
}
