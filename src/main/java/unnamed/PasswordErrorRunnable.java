/*
 * Shows a failed password change as a long toast in the activity reached through task.host.layout:
 * the localized wrong label, a colon, then the exception's message.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * The password change request failed.
 */
final class PasswordErrorRunnable implements Runnable {
	private PasswordChangeTask task;
	private Exception error;

	PasswordErrorRunnable(PasswordChangeTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.host.layout.activity, task.host.layout.activity.getString(R.string.wrong) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
