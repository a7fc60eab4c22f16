/*
 * Shows the server's password change message as a long toast in the activity reached through the
 * task's host layout, whatever the outcome.
 */
package unnamed;

import android.widget.Toast;

/**
 * The server's answer to a password change, accepted or refused.
 */
final class PasswordSuccessRunnable implements Runnable {
	private PasswordChangeTask task;
	private String message;

	PasswordSuccessRunnable(PasswordChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.host.layout.activity, message, Toast.LENGTH_LONG).show();
	}
}
