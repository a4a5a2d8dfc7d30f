// Stand-in for the consent library's consent information: ads may be requested unless a test requires consent.
package X0;

import android.content.Context;
import android.content.SharedPreferences;

public final class Q_2 {
    public final Object c = new Object();
    public boolean d;
    public final c_2 b;
    final SharedPreferences store;

    Q_2(c_2 component, SharedPreferences consentStore) {
        b = component;
        store = consentStore;
    }

    public boolean a() {
        return !store.getBoolean("consent_required", false);
    }

    // Test hook: the user's region requires consent before ads.
    public static void setConsentRequired(Context context, boolean required) {
        context.getSharedPreferences("consent_standin", Context.MODE_PRIVATE).edit().putBoolean("consent_required", required).commit();
    }
}
