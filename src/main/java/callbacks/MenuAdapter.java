/*
 * Binds each position of the labels array to a list_item row through ItemViewHolder. Row sizes
 * come from iconSize and are set only when the row is first inflated. Text, colour, icon and tint
 * are refreshed on every call. labels, icons and progress share one index, so icons and a non-null
 * progress must be at least as long as labels.
 */
package callbacks;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.callbacks.ItemAdapter;
import app.callbacks.ItemViewHolder;
import app.callbacks.ViewTheme;

import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

/**
 * One list_item row a label: its icon, then the text and, when progress is given, the progress
 * string after it. Colours are applied on every bind, so notifyDataSetInvalidated repaints them.
 */
public final class MenuAdapter extends ArrayAdapter<String> {
	public final MainActivity activity;
	public final String[] labels;
	public final int[] icons;
	public final String[] progress;
	public final int iconSize;

	public MenuAdapter(MainActivity mainActivity, String[] labels, int[] icons, String[] progress, int iconSize) {
		super(mainActivity, R.layout.list_item, labels);
		this.activity = mainActivity;
		this.labels = labels;
		this.icons = icons;
		this.progress = progress;
		this.iconSize = iconSize;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows already carry the sizes set below, so that setup runs only for freshly
		// inflated rows.
		boolean fresh = convertView == null;
		if (fresh) {
			convertView = ItemViewHolder.inflate(activity);
		}
		ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
		if (fresh) {
			// Text height equals iconSize in pixels and the icon box is twice that; for example,
			// iconSize 48 gives 48 px text, a 96 by 96 icon and 16 px padding.
			viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
			ItemAdapter.setSize(iconSize * 2, iconSize * 2, viewHolder.icon);
			// The badge slot of the shared row layout is not used in menu rows.
			viewHolder.badge.setVisibility(View.GONE);
			int padding = iconSize / 3;
			viewHolder.icon.setPadding(padding, 0, padding, 0);
			convertView.setPadding(padding, padding, padding, padding);
		}
		String text = labels[position];
		if (progress != null) {
			// Two spaces separate the label from its progress, so "Level" with "3/5" becomes
			// "Level  3/5".
			text = text + "  " + progress[position];
		}
		viewHolder.label.setText(text);
		viewHolder.label.setTextColor(ViewTheme.accentColor);
		viewHolder.icon.setImageResource(icons[position]);
		ViewTheme.tintImages(viewHolder.icon);
		return convertView;
	}
}
