package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * The name change request failed.
 */
final class ChangeUsernameErrorTask implements Runnable {
	private UsernameChangeTask task;
	private Exception error;

	ChangeUsernameErrorTask(UsernameChangeTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.owner.activity, task.owner.owner.activity.getString(R.string.wrong) + ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
