// Stand-in for the consent library's request executor (a provider of itself); it runs requests at once.
package X0;

import java.util.concurrent.Executor;

public final class x_2 extends L_2 implements Executor {
    x_2() {
        super(null);
    }

    @Override
    public Object zza_2() {
        return this;
    }

    @Override
    public void execute(Runnable request) {
        request.run();
    }
}
