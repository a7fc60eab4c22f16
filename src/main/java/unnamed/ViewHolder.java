/*
 * Both constructors take an adapter, and a kind for weibo rows, but store nothing. Every view
 * field starts null until it is assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a menu-bar action row (ActionAdapter) or of a weibo row (ListItemAdapter).
 */
final class ViewHolder {
	ImageView icon, avatar, picture, reTweetPicture;
	TextView name, createTime, content, commentNumber, forwardNumber, reTweetName, reTweetContent;
	RelativeLayout reTweet;

	ViewHolder(ActionAdapter adapter) {
	}

	ViewHolder(ListItemAdapter adapter, byte kind) {
	}
}
