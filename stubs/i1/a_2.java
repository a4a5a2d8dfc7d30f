// Stand-in for a settable ListenableFuture.
package i1;

import java.util.concurrent.Executor;

public class a_2 {
    public void a(Runnable listener, Executor executor) {
    }

    public void k(Object value) {
    }

    public void l(Throwable error) {
    }
}
