/*
 * Sizes a dialog's image once the dialog is shown, using the width of view. The padding is 1/32 of
 * that width on every side, and the image keeps a 528 by 309 ratio.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldatia.game.placeit.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final View view;
    public final ImageView imageView;

    public DialogShowListener(MainActivity mainActivity, View view, ImageView imageView) {
        activity = mainActivity;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int padding = view.getWidth() / 32;
        int imageWidth = view.getWidth() - (padding * 2);
        // For example, a 640 px view gives padding 20, image width 600, and height 600 * 309 / 528
        // = 351 after integer division.
        int imageHeight = (imageWidth * 309) / 528;
        View image = imageView;
        MainActivity.setSize(image, imageWidth, imageHeight);
        ((LinearLayout) image.getParent()).setPadding(padding, padding, padding, padding);
    }
}
