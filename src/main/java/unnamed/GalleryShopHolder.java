/*
 * Caches a gallery shop card's image and three text views for reuse; neither constructor argument
 * is kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryShopHolder {
	ImageView image;
	TextView title, promotionPrice, originalPrice;

	GalleryShopHolder(GalleryAdapter adapter, byte kind) {
	}
}
