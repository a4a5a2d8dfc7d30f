// Stand-in for the consent library's form loader; no form is available.
package X0;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final AtomicReference b = new AtomicReference();
    public L_2 a;
}
