/*
 * Builds the forward-list adapter on first use from the post's forward data and caches it on the
 * activity, so later switches to this tab reuse it.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * Shows the forward tab: it restores the list colours, attaches
 * the forward list's own adapter and closes the progress dialog.
 */
final class DetailAdapterUpdater implements Runnable {

    private WeiboPageOneClickListener owner = null;

    DetailAdapterUpdater(WeiboPageOneClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        WeiboDetailPageActivity.getForwardListView(this.owner.owner.activity).setTextColor(this.owner.owner.activity.getResources().getColor(R.color.listtitlecolor));
        WeiboDetailPageActivity.getCommentListLabelView(this.owner.owner.activity).setTextColor(this.owner.owner.activity.getResources().getColor(R.color.listsummarycolor));
        // A cached adapter is attached as it is, without rebuilding it or adding another see-more
        // row.
        if (!(WeiboDetailPageActivity.getForwardAdapter(this.owner.owner.activity) == null)) {
            WeiboDetailPageActivity.getCommentListView(this.owner.owner.activity).setAdapter(WeiboDetailPageActivity.getForwardAdapter(this.owner.owner.activity));
        } else if (this.owner.owner.weibo.forwards != null && this.owner.owner.weibo.forwards.list.size() > 0) {
            WeiboDetailPageActivity.setForwardAdapter(this.owner.owner.activity, new CommentListAdapter(this.owner.owner.activity, this.owner.owner.context, this.owner.owner.weibo.forwards.list));
            if (this.owner.owner.weibo.forwards.nextPage != null) {
                // A non-null next page adds a see-more row to the same list object the adapter
                // holds. It also stores the page token for the later load.
                WeiboDetailPageActivity.getForwardAdapter(this.owner.owner.activity).items.add(new SeeMoreComment(this.owner.owner.activity.getString(R.string.seemore)));
                WeiboDetailPageActivity.setNextForwardPage(this.owner.owner.activity, this.owner.owner.weibo.forwards.nextPage);
            }
            WeiboDetailPageActivity.getCommentListView(this.owner.owner.activity).setAdapter(WeiboDetailPageActivity.getForwardAdapter(this.owner.owner.activity));
        }
        WeiboDetailPageActivity.getProgressDialog(this.owner.owner.activity).dismiss();
        // Tab 1 is recorded as current even when no adapter was attached.
        WeiboDetailPageActivity.setCurrentTab(this.owner.owner.activity, (byte) 1);
    }
}
