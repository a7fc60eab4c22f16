/*
 * Switches the detail screen to the comments tab after the delay set by WeiboPageTwoClickListener.
 * It recolors the two tab labels and builds a CommentListAdapter from the weibo's comments the
 * first time. A see-more row is added when a next page exists. It then attaches the adapter,
 * dismisses the progress dialog and records tab 2 as current.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboPageLoadRunnable implements Runnable {
	private WeiboPageTwoClickListener listener;

	WeiboPageLoadRunnable(WeiboPageTwoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeiboDetailPageActivity.getCommentListLabelView(listener.owner.activity).setTextColor(listener.owner.activity.getResources().getColor(R.color.listtitlecolor));
		WeiboDetailPageActivity.getForwardListView(listener.owner.activity).setTextColor(listener.owner.activity.getResources().getColor(R.color.listsummarycolor));
		// An existing adapter is reused, so the comment rows are built only once per activity.
		if(WeiboDetailPageActivity.getCommentAdapter(listener.owner.activity) == null)
		{
			// With no comments no adapter is attached, but the dialog is still dismissed and the
			// tab still switches.
			if(listener.owner.weibo.comments != null && listener.owner.weibo.comments.list.size() > 0)
			{
				WeiboDetailPageActivity.setCommentAdapter(listener.owner.activity,new CommentListAdapter(listener.owner.activity, listener.owner.context, listener.owner.weibo.comments.list));
				if(listener.owner.weibo.comments.nextPage != null)
				{
					WeiboDetailPageActivity.getCommentAdapter(listener.owner.activity).items.add(new SeeMoreComment(listener.owner.activity.getString(R.string.seemore)));
					// The next page is saved on the activity together with the see-more row.
					WeiboDetailPageActivity.setNextCommentPage(listener.owner.activity, listener.owner.weibo.comments.nextPage);
				}
				WeiboDetailPageActivity.getCommentListView(listener.owner.activity).setAdapter(WeiboDetailPageActivity.getCommentAdapter(listener.owner.activity));
			}
		} else
		{
			WeiboDetailPageActivity.getCommentListView(listener.owner.activity).setAdapter(WeiboDetailPageActivity.getCommentAdapter(listener.owner.activity));
		}
		WeiboDetailPageActivity.getProgressDialog(listener.owner.activity).dismiss();
		WeiboDetailPageActivity.setCurrentTab(listener.owner.activity, (byte)2);
	}
}
