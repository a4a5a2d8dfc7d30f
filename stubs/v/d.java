// Stand-in for AndroidX Room's InvalidationTracker.
package v;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d {
    public g_2 c;
    public AtomicBoolean d;
    public f.f_2 h;
    public AutoCloser f;

    public boolean a() {
        return false;
    }

    public static final class AutoCloser {
        public void k() {
        }
    }
}
