/*
 * Copies a WeiboDetailData into the post page's views through the activity's static view getters.
 * Pictures go through image, which hides a view with no url and otherwise asks the activity's
 * downloader for a square resized copy. The retweet block is shown only for a post that has one.
 * The tab listeners are attached before the forward view is clicked, so that click runs the
 * forward-tab listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * Fills the post page from its loaded post and opens the forward tab. It touches views, so it
 * must run on the UI thread.
 */
public final class WeiboDetailBinder implements Runnable {
	final WeiboDetailPageActivity activity;
	final WeiboDetailData weibo;
	final Activity context;

	public WeiboDetailBinder(WeiboDetailPageActivity activity, WeiboDetailData weibo, Activity context) {
		this.activity = activity;
		this.weibo = weibo;
		this.context = context;
	}

	public final void run() {
		// The avatar is 48 dp, converted to pixels and used as both the width and height of the
		// resized url.
		int size = DensityUtil.dipToPx(context, 48.0F);
		image(weibo.avatar, WeiboDetailPageActivity.getAvatarView(activity), size);
		WeiboDetailPageActivity.getUsernameView(activity).setText(weibo.userName);
		WeiboDetailPageActivity.getContentView(activity).setText(weibo.content);
		// Post and retweet pictures share one 150 dp square size.
		int pictureSize = DensityUtil.dipToPx(context, 150.0F);
		image(weibo.picture, WeiboDetailPageActivity.getPictureView(activity), pictureSize);
		if (weibo.retweet == null) {
			WeiboDetailPageActivity.getReTweetLayout(activity).setVisibility(View.GONE);
		} else {
			WeiboDetailPageActivity.getReTweetLayout(activity).setVisibility(View.VISIBLE);
			WeiboDetailPageActivity.getReTweetNameView(activity).setText(weibo.retweet.name);
			WeiboDetailPageActivity.getReTweetContentView(activity).setText(weibo.retweet.content);
			image(weibo.retweet.picture, WeiboDetailPageActivity.getReTweetPictureView(activity), pictureSize);
		}
		// Counts are appended straight after the label strings with no separator, e.g. the comment
		// label followed by 12.
		WeiboDetailPageActivity.getCommentNumberView(activity).setText(activity.getString(R.string.comment) + weibo.commentCount);
		WeiboDetailPageActivity.getForwardNumberView(activity).setText(activity.getString(R.string.forward) + weibo.forwardCount);
		WeiboDetailPageActivity.getCreateTimeView(activity).setText(weibo.createTime);
		WeiboDetailPageActivity.getForwardListView(activity).setOnClickListener(new WeiboPageOneClickListener(this));
		WeiboDetailPageActivity.getCommentListLabelView(activity).setOnClickListener(new WeiboPageTwoClickListener(this));
		WeiboDetailPageActivity.getForwardListView(activity).performClick();
	}

	/** Shows the picture at url, or hides the view when there is none. */
	private void image(String url, ImageView view, int size) {
		// The url comes from optString, so an absent picture arrives here as "" rather than null.
		if (url.equals("")) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		activity.imageDownload.display(context, AppHelper.getResizedImageUrl(context, url, size, size), view, activity.graybmp, 0, 0, null, 0);
	}
}
