package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps one grid row's views and status colour; the constructor stores neither its adapter nor its
 * kind.
 */
final class ShopGridHolder {
	ImageView icon;
	TextView title, status, promotionPrice, originalPrice;
	RelativeLayout itemBar;
	int statusColor;

	ShopGridHolder(ShopGridAdapter adapter, byte kind) {
	}
}
