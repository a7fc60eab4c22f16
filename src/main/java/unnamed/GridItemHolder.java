/*
 * Caches the icon and text views of one GridAdapter cell, so each cell looks up its views once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder {
	final GridAdapter adapter;
	ImageView icon;
	TextView text;

	GridItemHolder(GridAdapter adapter) {
		this.adapter = adapter;
	}
}
