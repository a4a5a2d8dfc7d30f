/*
 * Handles clicks on a MainActivity dialog's buttons. Kind 0 dismisses the dialog and finishes the
 * activity. Any other kind dismisses it and tries to open a store page in the Play Store app for
 * the package in the activity's adEntry. It then finishes the activity whether or not the page
 * opened.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldatia.game.placeit.MainActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DialogButtonListener(MainActivity mainActivity, AlertDialog alertDialog, int k) {
        kind = k;
        activity = mainActivity;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                activity.finish();
                return;
            default:
                dialog.dismiss();
                MainActivity mainActivity = activity;
                AdEntry adEntry = mainActivity.adEntry;
                // An empty appPackage falls back to the developer page; otherwise the package id is
                // used as the package id in the details URL.
                String str = adEntry.appPackage.isEmpty()
                        ? "https://play.google.com/store/apps/dev?id=1000000000000000001"
                        : "https://play.google.com/store/apps/details?id=" + adEntry.appPackage;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    // setPackage limits the intent to the Play Store app. If that app is absent,
                    // startActivity throws and the catch swallows the error, so no browser opens.
                    intent.setPackage("com.android.vending");
                    mainActivity.activity.startActivity(intent);
                } catch (Exception ignored) {
                }
                // The activity finishes after the attempt in both outcomes, so this button always
                // closes it.
                mainActivity.finish();
                return;
        }
    }
}
