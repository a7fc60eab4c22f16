package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps one text row's image, title and description views.
 */
final class TextItemHolder {
	ImageView image;
	TextView title, description;

	TextItemHolder(ShopGridAdapter adapter, byte kind) {
	}
}
