/*
 * Refresh button handler built by an ActionAdapter. It holds the adapter rather than the activity,
 * so the activity and context used are whatever the adapter holds at click time.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListRefreshClickListener implements View.OnClickListener {
	private ActionAdapter owner;

	FullListRefreshClickListener(ActionAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to CListFullActivity.refresh with the adapter's activity and context.
	 */
	public final void onClick(View v) {
		CListFullActivity.refresh(owner.activity, owner.context);
	}
}
