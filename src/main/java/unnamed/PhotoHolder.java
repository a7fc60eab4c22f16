/*
 * Holds one gallery cell's image, title and comment views; the arguments are ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PhotoHolder {
	ImageView image;
	TextView title, comment;

	PhotoHolder(GalleryAdapter adapter, byte kind) {
	}
}
