/*
 * A listener that starts each Intent it receives for result 9003 from the object it holds.
 */
package w0;

import android.app.Activity;
import android.content.Intent;

/**
 * Holds one object. As the success listener of the achievements call it holds the activity, which
 * starts the Intent it gets for result 9003.
 */
public final class g_2 implements g1.d {
    /**
     * Must be an Activity when onSuccess runs, or the cast throws.
     */
    public final Object j;

    public g_2(Object j) {
        this.j = j;
    }

    @Override
    public final void onSuccess(Object intent) {
        ((Activity) j).startActivityForResult((Intent) intent, 9003);
    }
}
