/*
 * ArrayAdapter that draws puzzle rows for MainActivity. It sizes each part from size, a pixel
 * length set by the caller, and colours it with ViewTheme's accent. A row is built once and reused
 * through its ItemViewHolder tag, and only the label, icon and solved badge change per position.
 * getView reads from items and icons, so both must be set before the list is shown.
 */
package app.callbacks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

import callbacks.PuzzleRepository;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends ArrayAdapter<PuzzleItem> {
	public int size;
	public int[] icons;
	public MainActivity activity;
	public ArrayList<PuzzleItem> items;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		// With size 160, inset is 10 and the badge side is 40. That gives a 40 px label, an 80 px
		// square icon with 13 px side padding, and a 300 by 140 frame.
		int inset = size / 16;
		int badgeSize = size / 4;
		// Theme colours and sizes are applied only when a row is first inflated. A reused row
		// keeps them, apart from the label colour set below.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.list_item, null);
			viewHolder = new ItemViewHolder();
			viewHolder.icon = convertView.findViewById(R.id.iconContainer);
			viewHolder.label = convertView.findViewById(R.id.itemText);
			viewHolder.badge = convertView.findViewById(R.id.imageNew);
			viewHolder.label.setTypeface(MainActivity.boldTypeface);
			ViewTheme.tintTexts(viewHolder.label);
			viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeSize);
			setSize(badgeSize * 2, badgeSize * 2, viewHolder.icon);
			int padding = badgeSize / 3;
			setSize(badgeSize, badgeSize, viewHolder.badge);
			viewHolder.icon.setPadding(padding, 0, padding, 0);
			convertView.setPadding(inset, inset, inset, inset);
			View frame = convertView.findViewById(R.id.frame);
			setSize(size * 2 - inset * 2, size - inset * 2, frame);
			frame.setPadding(inset, inset, inset, inset);
			ViewTheme.applyAccent(frame);
			ViewTheme.tintImages(viewHolder.icon, viewHolder.badge);
			ViewTheme.tintTexts(viewHolder.label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		PuzzleItem puzzleItem = items.get(position);
		// category and index are decimal strings. category indexes both PuzzleRepository.puzzleSets and icons.
		// index is zero-based, so "3" shows as "#4".
		int categoryIndex = Integer.parseInt(puzzleItem.category);
		String text = activity.getString(PuzzleRepository.puzzleSets[categoryIndex].statusCode)
			+ " #" + (Integer.parseInt(puzzleItem.index)+1);
		viewHolder.label.setText(text);
		viewHolder.label.setTextColor(ViewTheme.accentColor);
		viewHolder.icon.setImageResource(icons[categoryIndex]);
		// GONE removes the badge from layout for unsolved puzzles.
		int visibility = puzzleItem.solved ? View.VISIBLE : View.GONE;
		viewHolder.badge.setVisibility(visibility);
		return convertView;
	}


	public ItemAdapter(Context context, int resource, List<PuzzleItem> objects) {
		super(context, resource, objects);
	}

	/**
	 * A width or height of zero or less leaves that dimension unchanged. Each view must already
	 * have layout params.
	 */
	public static void setSize(int width, int height, View... views) {
		for (View view : views) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (width > 0) {
				layoutParams.width = width;
			}
			if (height > 0) {
				layoutParams.height = height;
			}
			view.setLayoutParams(layoutParams);
		}
	}
}
