/*
 * Failure handler for a post page. run closes the progress and loading state and lists the
 * result's choices. This same object then handles the row the user picks.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

/**
 * A post page came back failed: its message with its actions, Retry unless disabled, and Cancel.
 */
final class PageLoadCallback implements Runnable, DialogInterface.OnClickListener {
	private HtmlLoadTask owner;
	private PageResult result;

	PageLoadCallback(HtmlLoadTask owner, PageResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		WeiboDetailPageActivity.getProgressDialog(owner.activity).dismiss();
		WeiboDetailPageActivity.setLoading(owner.activity, false);
		owner.activity.setTitle(result.message);
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(result.choices(owner.activity), this).show();
	}

	/**
	 * Rows come from choices: actions first, then Retry when allowed, then Cancel. With two
	 * actions and retry on, which 2 retries and which 3 does nothing; with retry off, which 2 is
	 * Cancel, and the retryDisabled check keeps it from retrying.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which < result.actions.size()) {
			ActionIntents.startAction(owner.activity, result.actions.get(which));
		} else if (which == result.actions.size() && !result.retryDisabled) {
			WeiboDetailPageActivity.getProgressDialog(owner.activity).show();
			// The progress dialog is shown again before the load is restarted on a fresh thread.
			new Thread(WeiboDetailPageActivity.getLoadTask(owner.activity)).start();
		}
	}
}
