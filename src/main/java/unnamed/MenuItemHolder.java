/*
 * Holds one entry's icon and name views; the adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one image viewer menu entry.
 */
final class MenuItemHolder {
	ImageView icon;
	TextView name;

	MenuItemHolder(MenuBarAdapter adapter) {
	}
}
