// Stand-in for Play Games' feature constants.
package J0;

import com.google.android.gms.common.Feature;

public final class e_2 {
    public static Feature a;
}
