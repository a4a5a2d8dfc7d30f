package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row's tag so reused rows skip findViewById.
 */
public final class ItemViewHolder {

	public ImageView icon;
	public TextView label;
	public ImageView badge;
}
