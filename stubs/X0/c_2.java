// Stand-in for the consent library's component (consent information, form loader, request executor).
package X0;

import android.content.Context;

public final class c_2 {
    static c_2 last;

    final Context context;
    public final Object o;
    public final Object m;
    public final Object k = new x_2();
    public Object j, l, n, p;

    c_2(Context appContext) {
        context = appContext;
        o = L_2.a(new Q_2(this, appContext.getSharedPreferences("consent_standin", Context.MODE_PRIVATE)));
        m = L_2.a(new k_2());
    }

    public static c_2 a(Context context) {
        Context appContext = context.getApplicationContext();
        if (last == null || last.context != appContext) {
            last = new c_2(appContext);
        }
        return last;
    }
}
