// Stand-in for AndroidX WorkManager's WorkerFactory, here one that makes no worker.
package F;

import android.content.Context;

import androidx.work.Worker;

public class v_2 {
    public Worker a(Context context, String className, Object parameters) {
        return null;
    }
}
