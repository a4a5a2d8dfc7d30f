/*
 * Boots one activity of the app under Robolectric and drives it in real time. The main looper is
 * pumped in 50 ms steps for the requested seconds, and any explicit activity the current one
 * starts replaces it. At the end the shown texts of the window, of any open dialog and of the last
 * toast are printed, and the screen is drawn to a PNG file.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program with Robolectric as its host: `mvn -q test -Dtest=RunApp`.
 * -Dapp.activity=InstantActivity starts the instant screen, -Dapp.seconds=N runs the main looper
 * N seconds (default 3), -Dapp.screenshot=PATH saves the screen there (default target/screen.png),
 * -Dapp.demoShown=true starts as a returning player, whose first-run demo is behind him.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("app.activity", "MainActivity");
        // Boolean.getBoolean is true only when the system property reads true; the flag is written
        // before the activity is built, so its onCreate already sees it.
        if (Boolean.getBoolean("app.demoShown")) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("DEMO_SHOWN", true).commit();
        }
        Activity activity = start(new Intent().setClassName("com.meldatia.game.placeit",
                "com.meldatia.game.placeit." + name));
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 3L) * 1000L;
        while (System.currentTimeMillis() < end) {
            // Timers run on their own threads in real time; the looper's clock follows.
            Thread.sleep(50L);
            ShadowLooper.idleMainLooper(50L, TimeUnit.MILLISECONDS);
            // getNextStartedActivity hands each started intent out once; intents with no
            // component, such as implicit ones, are skipped and the current activity stays.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) activity = start(next);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog");
            print(dialogView);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }

        // createBitmap rejects a zero width or height, hence at least 1 pixel each way.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogView != null) {
            // The dialog's window is drawn centred over the activity's, as a device shows it.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File(System.getProperty("app.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws Exception {
        // The class must be on the test classpath and extend Activity, or forName or asSubclass
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        return controller.get().isFinishing() ? controller.get() : controller.start().postCreate(null).resume().visible().get();
    }

    /** Prints the text of every shown TextView (buttons included), with its id's name. */
    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Ids whose top byte is 0, such as those from View.generateViewId, have no
                // resource entry and would make getResourceEntryName throw, so they print with an
                // empty name.
                String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                        ? view.getResources().getResourceEntryName(view.getId()) : "";
                // Newlines are flattened so that each view prints on one line.
                System.out.println("[" + id + "] " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
