// Stand-in for AndroidX's activity-result registry of a ComponentActivity.
package androidx.activity;

import androidx.activity.result.d;

public class a_2 extends d {
    public e_2 i;
}
