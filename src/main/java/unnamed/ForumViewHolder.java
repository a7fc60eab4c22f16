/*
 * Caches a forum row's text views so an inflated row can be reused. Only the adapter is kept; the
 * kind argument is not.
 */
package unnamed;

import android.widget.TextView;

final class ForumViewHolder {
	final ItemAdapter adapter;
	TextView title, creator, createTime, pageView, replyNumber;

	ForumViewHolder(ItemAdapter adapter, byte kind) {
		this.adapter = adapter;
	}
}
