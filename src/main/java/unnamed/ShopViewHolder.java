package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps one shop row's views and status colour along with the adapter that built it; the kind is
 * not stored.
 */
final class ShopViewHolder {
	final ItemAdapter adapter;
	TextView title, originalPrice, promotionPrice, dealNumber, status;
	ImageView icon, source;
	int statusColor;

	ShopViewHolder(ItemAdapter adapter, byte kind) {
		this.adapter = adapter;
	}
}
