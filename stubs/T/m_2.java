// Stand-in for Play Billing's service connection: run, it connects and reports to the setup listener.
package T;

public final class m_2 implements Runnable {
    public final b_2 b;
    public final f_2 listener;

    public m_2(b_2 client, f_2 setupListener) {
        b = client;
        listener = setupListener;
    }

    @Override
    public void run() {
        b.m(2);
        a(new e_2(0));
    }

    public void a(e_2 result) {
        listener.a(result);
    }
}
