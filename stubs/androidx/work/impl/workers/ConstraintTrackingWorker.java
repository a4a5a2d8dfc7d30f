// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static String s;
    public i1.a_2 q;
    public Worker r;
    public Object n;
    public Object o;
    public boolean p;

    /**
     * These getters give null here, unlike WorkManager's ListenableWorker, which returns the
     * values the worker was set up with.
     */
    public Data getInputData() {
        return null;
    }

    public F.v_2 getWorkerFactory() {
        return null;
    }

    public Context getApplicationContext() {
        return null;
    }

    public UUID getId() {
        return null;
    }

    public R.a_2 getTaskExecutor() {
        return null;
    }

    public Executor getBackgroundExecutor() {
        return null;
    }
}
