/*
 * Plain holder for a post row's views, including the retweet block in retweetLayout. The
 * constructor stores nothing, so every field stays null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one row of a person's posts.
 */
final class PersonWeiboHolder {
	ImageView avatar;
	ImageView picture;
	ImageView retweetPicture;
	TextView name;
	TextView content;
	TextView retweetName;
	TextView retweetContent;
	TextView createTime;
	TextView commentNumber;
	TextView forwardNumber;
	RelativeLayout retweetLayout;

	PersonWeiboHolder(PersonDetailAdapter adapter, byte unused) {
	}
}
