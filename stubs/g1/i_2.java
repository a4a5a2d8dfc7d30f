// Stand-in for the Tasks API's success-listener registration.
package g1;

import java.util.concurrent.Executor;

public final class i_2 {
    public final Object j = new Object();
    public final Object l;

    public i_2(Executor executor, d listener) {
        l = listener;
    }
}
