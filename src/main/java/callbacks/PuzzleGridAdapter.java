/*
 * Draws one grid cell per puzzle number in a set, with every size taken from cellSize: an inset of
 * a sixteenth, and a badge and icon of a quarter. The public fields must be set after construction
 * and before the first getView, because nothing here sets them. solved is looked up with the
 * position as a String and favorites with it as an Integer.
 */
package callbacks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.callbacks.ItemAdapter;
import app.callbacks.ItemViewHolder;
import app.callbacks.ViewTheme;

import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

import java.util.ArrayList;

/**
 * One square list_item cell a puzzle of the set: its number, the favourite icon when favorites
 * holds the position and the imageNew badge when solved holds it as a string. scales[n - 1] sizes
 * an n-digit number; longer numbers take the last scale.
 */
public final class PuzzleGridAdapter extends ArrayAdapter<String> {
	public double[] scales;
	public MainActivity activity;
	public String[] labels;
	public ArrayList solved;
	public ArrayList favorites;
	public int cellSize;

	public PuzzleGridAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// For example, cellSize 160 gives inset 10 and badgeSize 40, and the frame becomes 140 by
		// 140.
		int inset = cellSize / 16;
		int badgeSize = cellSize / 4;
		boolean fresh = convertView == null;
		if (fresh) {
			convertView = ItemViewHolder.inflate(activity);
		}
		ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
		// Sizes, padding, the favourite drawable and tints stay with a recycled view, so only new
		// views get them.
		if (fresh) {
			ItemAdapter.setSize(badgeSize, badgeSize, viewHolder.icon, viewHolder.badge);
			viewHolder.icon.setImageResource(R.drawable.ic_fav_on);
			convertView.setPadding(inset, inset, inset, inset);
			View frame = convertView.findViewById(R.id.frame);
			ItemAdapter.setSize(cellSize - inset * 2, cellSize - inset * 2, frame);
			frame.setPadding(inset, inset, inset, inset);
			ViewTheme.applyAccent(frame);
			ViewTheme.tintImages(viewHolder.icon, viewHolder.badge);
		}
		String label = labels[position];
		// With three scales, a 1-digit label uses scales[0] and a 4-digit one scales[2]. Text size
		// is badgeSize times that scale, so 40 × 0.5 gives 20 px.
		double scale = scales[Math.min(label.length(), scales.length) - 1];
		viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (badgeSize * scale));
		viewHolder.label.setText(label);
		viewHolder.label.setTextColor(ViewTheme.accentColor);
		// INVISIBLE keeps the icon's space in the layout, while GONE lets the badge collapse.
		viewHolder.icon.setVisibility(favorites.contains(position) ? View.VISIBLE : View.INVISIBLE);
		viewHolder.badge.setVisibility(solved.contains("" + position) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
