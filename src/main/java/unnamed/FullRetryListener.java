/*
 * Handles the Retry button of FullRetryDialog by starting a new thread that runs the load task it
 * gets from the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullRetryListener implements DialogInterface.OnClickListener {
	private FullRetryDialog owner;

	FullRetryListener(FullRetryDialog FullRetryDialog) {
		this.owner = FullRetryDialog;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Thread thread = new Thread(CListFullActivity.getLoadTask(owner.owner.activity));
		thread.start();
	}
}
