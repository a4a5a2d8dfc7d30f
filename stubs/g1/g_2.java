// Stand-in for the Tasks API's main-thread executor.
package g1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 implements Executor {
    public static final g_2 a = new g_2();

    @Override
    public void execute(Runnable command) {
        // Runs inline on the main thread, unlike the Tasks API's main-thread executor, which
        // always posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
