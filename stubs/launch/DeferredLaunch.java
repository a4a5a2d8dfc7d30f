// Stand-in for AndroidX's deferred report of a failed activity-result launch.
package launch;

import android.content.IntentSender;

import androidx.activity.a_2;

public final class DeferredLaunch implements Runnable {
    public DeferredLaunch(int requestCode, int kind, a_2 owner, IntentSender.SendIntentException error) {
    }

    @Override
    public void run() {
    }
}
