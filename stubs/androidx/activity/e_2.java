// Stand-in for AndroidX's ComponentActivity.
package androidx.activity;

import android.app.Activity;

public class e_2 extends Activity {
    public static void d(e_2 activity) {
    }
}
