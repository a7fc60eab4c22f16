/*
 * Passes the tapped comment's user action to ActionIntents.startAction with the adapter's
 * activity. The item is fixed when the listener is created.
 */
package unnamed;

import android.view.View;

/**
 * A comment's name opens the person who wrote it.
 */
final class UserNameClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem item;

	UserNameClickListener(CommentListAdapter adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(adapter.activity, item.user.action);
	}
}
