// Stand-in for AndroidX's DialogFragment.
package androidx.fragment.app;

import android.content.DialogInterface;

public class d {
    public DialogInterface.OnDismissListener m;
}
