/*
 * Shows the result message of the PassportResponse as a long toast on the activity of the
 * LoginTask.
 */
package unnamed;

import android.widget.Toast;

/**
 * A refused login: the server's message.
 */
final class LoginFailureRunnable implements Runnable {
	private LoginTask task;
	private PassportResponse response;

	LoginFailureRunnable(LoginTask task, PassportResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// response.result must not be null, or this throws before any toast appears.
		Toast.makeText(task.owner.owner.activity, response.result.message, Toast.LENGTH_LONG).show();
	}
}
