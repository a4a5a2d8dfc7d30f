/*
 * Shared static theme state and tinting helpers. Each helper reads accentColor at call time, so
 * views tinted earlier keep their old colour until they are tinted again.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.placeit.R;

import java.util.ArrayList;

public abstract class ViewTheme {

	/**
	 * Thirty-four boxed ARGB ints, each with full alpha.
	 */
	public static final Integer[] palette = {
		0xff03a9f4, 0xff33cc33, 0xffe7361c,
		0xffda70d6, 0xffd2691e, 0xffffff00,
		0xffff0ab1, 0xff06edff, 0xffffc0cb,
		0xffadff2f, 0xffff83cc, 0xffe6beff,
		0xff93d3f7, 0xffe4b510, 0xfff26e4d,
		0xffffc0cb, 0xffff00ff, 0xff00ebc0,
		0xff4169e1, 0xff00ff00, 0xffdb7093,
		0xff00bcd4, 0xffffe119, 0xffcddc39,
		0xff4682b4, 0xff2e8b57, 0xfff4a460,
		0xffb6d16e, 0xffc71585, 0xffdeb887,
		0xfff0e68c, 0xffb6d16e, 0xff00fa9a,
		0xffbdb76b,
	};

	/**
	 * Default accent, used until something reassigns it.
	 */
	public static int accentColor = 0xff7f7f7f;
	public static ArrayList pending;

	public static void tintImages(ImageView... views) {
		for (ImageView view : views) {
			// SRC_ATOP recolours the image's visible pixels and keeps its alpha shape.
			view.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
		}
	}

	public static void tintTexts(TextView... views) {
		for (TextView view : views) {
			view.setTextColor(accentColor);
		}
	}

	public static void applyAccent(View view) {
		// The app_bg resource replaces any existing background before tinting.
		view.setBackgroundResource(R.drawable.app_bg);
		final Drawable background = view.getBackground();
		// mutate gives this view's background its own state, so the filter does not spread to
		// other drawables loaded from app_bg. Other drawable types stay untinted.
		if (background instanceof GradientDrawable) {
			((GradientDrawable) view.getBackground().mutate()).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
		} else if (background instanceof NinePatchDrawable) {
			((NinePatchDrawable) view.getBackground().mutate()).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
		}
	}
}
