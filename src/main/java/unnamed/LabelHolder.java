/*
 * Caches the text and arrow views of a label row for LabelAdapter and GalleryLabelAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class LabelHolder {
	TextView text;
	ImageView arrow;

	LabelHolder(LabelAdapter adapter) {
	}

	LabelHolder(GalleryLabelAdapter adapter) {
	}
}
