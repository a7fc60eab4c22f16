package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
	final GridAdapter adapter;
	ImageView icon;
	TextView text;

	ViewHolder2(GridAdapter adapter) {
		this.adapter = adapter;
	}
}
