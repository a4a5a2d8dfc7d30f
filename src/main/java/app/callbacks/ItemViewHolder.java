package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatia.game.placeit.MainActivity;
import com.meldatia.game.placeit.R;

/**
 * Stored as the row's tag so reused rows skip findViewById.
 */
public final class ItemViewHolder {

	public ImageView icon;
	public TextView label;
	public ImageView badge;

	/**
	 * Inflates a list_item row with its holder as the tag and the label in the bold face.
	 */
	public static View inflate(Context context) {
		View row = View.inflate(context, R.layout.list_item, null);
		ItemViewHolder viewHolder = new ItemViewHolder();
		viewHolder.icon = row.findViewById(R.id.iconContainer);
		viewHolder.label = row.findViewById(R.id.itemText);
		viewHolder.badge = row.findViewById(R.id.imageNew);
		viewHolder.label.setTypeface(MainActivity.boldTypeface);
		row.setTag(viewHolder);
		return row;
	}
}
