/*
 * Click listener that does nothing when its view is clicked.
 */
package app.callbacks;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
