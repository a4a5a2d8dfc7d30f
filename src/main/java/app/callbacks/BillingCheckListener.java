/*
 * Handles the result of an auth task for MainActivity. When authTask.h() is true and the a flag of
 * its f() result is set, the sign-in button is hidden and authReady is set. If the player is then
 * signed in, a further request built from the package name is sent with listeners attached. In
 * every other case the button is shown and authReady is cleared.
 */
package app.callbacks;

import android.app.Application;

import com.meldatia.game.placeit.MainActivity;

public final class BillingCheckListener implements g1.b_2 {
    public final MainActivity activity;

    public BillingCheckListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void b(g1.l_2 authTask) {
        MainActivity mainActivity = activity;
        if (authTask.h() && ((J0.a_2) authTask.f()).a) {
            MainActivity.hideViews(mainActivity.signInButton);
            mainActivity.authReady = true;
            if (mainActivity.isSignedIn()) {
                Y0.o_2.b();
                Application application = Y0.o_2.a();
                E.r_2 client = new E.r_2(3, Y0.g_2.a(application));
                String packageName = mainActivity.getPackageName();
                // The request carries the package name and false. The listeners created with
                // arguments 4, 3 and 2 are attached through c, d and a on the same executor.
                g1.l_2 task = client.d(new A0.G_2(packageName, false));
                task.c(g1.g_2.a, new g0.b_2(4));
                task.d(g1.g_2.a, new g0.b_2(3)).a(new g0.b_2(2));
            }
        } else {
            MainActivity.showViews(mainActivity.signInButton);
            mainActivity.authReady = false;
        }
    }
}
