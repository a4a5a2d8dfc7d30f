// Stand-in for the consent library's form loading.
package X0;

import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final AtomicReference i = new AtomicReference();

    public void a(Object successListener, Object failureListener) {
    }
}
