// Stand-in for Play Games' direct executor.
package Y0;

import java.util.concurrent.Executor;

public enum z_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
