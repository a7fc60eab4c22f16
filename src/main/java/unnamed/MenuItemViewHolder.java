package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {
	final MenuBarAdapter2 adapter;
	ImageView icon;
	TextView name;

	MenuItemViewHolder(MenuBarAdapter2 adapter) {
		this.adapter = adapter;
	}
}
