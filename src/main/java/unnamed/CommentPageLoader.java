package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * "See more" of a post page's tab: loads the tab's next page off the UI thread and puts its rows
 * in place of the see-more row, which stays last while there are more.
 */
public final class CommentPageLoader implements Runnable {
	private final WeiboDetailPageActivity activity;

	public CommentPageLoader(WeiboDetailPageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final boolean forwards = WeiboDetailPageActivity.getCurrentTab(activity) == 1;
		final CommentListAdapter adapter = forwards ? WeiboDetailPageActivity.getForwardAdapter(activity) : WeiboDetailPageActivity.getCommentAdapter(activity);
		ActionItem next = forwards ? WeiboDetailPageActivity.getNextForwardPage(activity) : WeiboDetailPageActivity.getNextCommentPage(activity);
		try {
			ContentPageResult page = AppHelper.getContentPageDefault(activity, next.zid, next.actionId, "", next.extraParams, 1, 0, "", "", 200, next, true);
			if (!page.result.success) {
				throw new ApiException(page.result.message);
			}
			WeiboDetailData data = new WeiboDetailData(page.pageInfo.extraData);
			final WeiboDetailData.Comments more = forwards ? data.forwards : data.comments;
			WeiboDetailPageActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					adapter.items.remove(adapter.items.size() - 1);
					adapter.items.addAll(more.list);
					if (more.nextPage != null) {
						adapter.items.add(new SeeMoreComment(activity.getString(R.string.seemore)));
					}
					if (forwards) {
						WeiboDetailPageActivity.setNextForwardPage(activity, more.nextPage);
					} else {
						WeiboDetailPageActivity.setNextCommentPage(activity, more.nextPage);
					}
					adapter.notifyDataSetChanged();
					WeiboDetailPageActivity.getProgressDialog(activity).dismiss();
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
			WeiboDetailPageActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					WeiboDetailPageActivity.getProgressDialog(activity).dismiss();
					Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
