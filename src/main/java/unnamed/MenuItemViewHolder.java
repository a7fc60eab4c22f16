/*
 * Holds one menu row's icon and name views together with the adapter that owns the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {
	final BaseMenuBarAdapter adapter;
	ImageView icon;
	TextView name;

	MenuItemViewHolder(BaseMenuBarAdapter adapter) {
		this.adapter = adapter;
	}
}
