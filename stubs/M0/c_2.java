// Stand-in for Play Games' app-shortcuts updater.
package M0;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import java.util.List;

import Y0.y_2;

public final class c_2 {
    public Context a;

    public static y_2 w(List<ShortcutInfo> shortcuts) {
        return null;
    }

    public static y_2 v(y_2 shortcuts) {
        return null;
    }
}
