/*
 * Shows the failed check's exception message in the same kind of dialog used for a refused update.
 * A null listener on OK means tapping it just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * The update check failed: what went wrong.
 */
final class UpdateExceptionRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private Exception error;

	UpdateExceptionRunnable(UpdateCheckRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(owner.owner.adapter.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.updatesoftware)
				.setMessage(error.getMessage()).setPositiveButton(R.string.ensure, null).show();
	}
}
