/*
 * Shows the header message of an update answer in a dialog over the activity reached through
 * owner.owner.adapter. The OK button has no listener, so tapping it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * No update: the server's word for it.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private UpdateResponse response;

	UpdateErrorRunnable(UpdateCheckRunnable owner, UpdateResponse response) {
		this.owner = owner;
		this.response = response;
	}

	public final void run() {
		new AlertDialog.Builder(owner.owner.adapter.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.updatesoftware)
				.setMessage(response.header.message).setPositiveButton(R.string.ensure, null).show();
	}
}
