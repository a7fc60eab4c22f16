/*
 * Shows a prompt dialog with the failed load's exception message over the load task's activity.
 * Retry passes this runnable to ErrorRetryListener, and close passes the activity to
 * CloseScreenListener. Because it shows a dialog, it has to run on the activity's UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * 动作异步载入错误提示任务
 */
final class ActionErrorDialogRunnable implements Runnable {
	final ActionLoadTask owner;

	private Exception exception;

	ActionErrorDialogRunnable(ActionLoadTask owner, Exception ex) {
		this.owner = owner;
		this.exception = ex;
	}

	/**
	 * Offers retry and close for the exception message; errorDialogShown is set only if show()
	 * returns, and any failure here is swallowed.
	 */
	public final void run() {
		try {
			new AlertDialog.Builder(this.owner.activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(this.exception.getMessage())
					.setPositiveButton(R.string.retry,
							new ErrorRetryListener(this))
					.setNegativeButton(R.string.close,
							new CloseScreenListener(this.owner.activity)).show();

			this.owner.activity.errorDialogShown = true;
		} catch (Exception ex) {
		}
	}
}
