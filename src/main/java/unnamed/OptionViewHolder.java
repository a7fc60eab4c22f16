/*
 * Holds one option row's text and image views; the adapter argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder {
	TextView text;
	ImageView image;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
