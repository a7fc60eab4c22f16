package unnamed;

import android.widget.Toast;

/**
 * The server's answer to a name change, accepted or refused.
 */
final class ChangeUsernameResultTask implements Runnable {
	private UsernameChangeTask task;
	private String message;

	ChangeUsernameResultTask(UsernameChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.owner.activity, message, Toast.LENGTH_LONG).show();
	}
}
