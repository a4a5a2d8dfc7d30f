// Stand-in for Play Billing's purchases query: it answers with the purchases the user owns.
package T;

import java.util.concurrent.Callable;

public final class l_2 implements Callable {
    public final b_2 client;
    public final p_2 listener;

    public l_2(b_2 billingClient, p_2 responseListener) {
        client = billingClient;
        listener = responseListener;
    }

    @Override
    public Object call() {
        listener.a(new e_2(0), client.q());
        return null;
    }
}
