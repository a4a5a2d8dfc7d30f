// Stand-in for AndroidX WorkManager's WorkConstraintsTracker.
package K;

import android.content.Context;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.List;

public final class c_2 {
    public c_2(Context context, R.a_2 executor, ConstraintTrackingWorker callback) {
    }

    public void c(List<?> workSpecs) {
    }

    /**
     * Always false here, unlike the real tracker, which checks each constraint controller for this
     * work.
     */
    public boolean a(String id) {
        return false;
    }
}
