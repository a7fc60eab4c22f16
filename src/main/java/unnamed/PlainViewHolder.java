/*
 * Holds one item row's title, date, summary, icon and action button views, and keeps the adapter
 * that made the row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class PlainViewHolder {
	final ItemAdapter adapter;
	TextView title, addDate, summary;
	ImageView icon;
	Button actionButton;

	PlainViewHolder(ItemAdapter adapter, byte kind) {
		this.adapter = adapter;
	}
}
