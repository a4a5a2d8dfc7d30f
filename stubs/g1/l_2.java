// Stand-in for the Tasks API's task: complete from the start, it runs what is added to it at once, in order.
package g1;

import java.util.concurrent.Executor;

public final class l_2 {
    public final h_2 b = new h_2();
    public final Object j;
    public final Exception k;

    public l_2(Object result, Exception failure) {
        j = result;
        k = failure;
    }

    /**
     * The listener runs at once on the calling thread, unlike the Tasks API, which calls back
     * through the main-thread executor.
     */
    public l_2 a(b_2 listener) {
        listener.b(this);
        return this;
    }

    public l_2 c(Executor executor, c_2 listener) {
        if (k != null) {
            listener.c(k);
        }
        return this;
    }

    public l_2 d(Executor executor, a_2 continuation) {
        try {
            return new l_2(continuation.a(this), null);
        } catch (Exception e) {
            return new l_2(null, e);
        }
    }

    public Object f() {
        if (k != null) {
            throw new IllegalStateException(k);
        }
        return j;
    }

    public boolean h() {
        return k == null;
    }

    // Hands the result to the success listeners queued in b.
    public void m() {
        for (Object registration : b.a) {
            if (k == null) {
                ((d) ((i_2) registration).l).onSuccess(j);
            }
        }
        b.a.clear();
    }
}
