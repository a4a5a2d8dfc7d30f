/*
 * A click listener for a view inside an AlertDialog. With any kind other than 1, a click does
 * nothing and the dialog stays open.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

/**
 * Kind 1 closes the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
	public final int kind;
	public final AlertDialog dialog;

	public DialogDismissListener(int k, AlertDialog alertDialog) {
		kind = k;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 1:
				dialog.dismiss();
				return;
			default:
				return;
		}
	}
}
