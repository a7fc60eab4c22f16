/*
 * Handles a click on a see-more row by showing the detail page's progress dialog and then running
 * the comment-loading task on a new background thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class CommentItemClickListener implements View.OnClickListener {

    private CommentListAdapter adapter = null;

    CommentItemClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        WeiboDetailPageActivity.getProgressDialog(this.adapter.activity).show();
        new Thread(WeiboDetailPageActivity.getCommentLoadTask(this.adapter.activity)).start();
    }
}
