package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one comment or forward row.
 */
final class CommentViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;

	CommentViewHolder(CommentListAdapter adapter) {
	}
}
