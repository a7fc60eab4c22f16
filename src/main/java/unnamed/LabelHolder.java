package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class LabelHolder {
	final LabelAdapter adapter;
	TextView text;
	ImageView arrow;

	LabelHolder(LabelAdapter adapter) {
		this.adapter = adapter;
	}
}
