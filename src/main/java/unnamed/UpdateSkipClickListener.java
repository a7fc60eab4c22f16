/*
 * Writes the task's check date to NotifyLastCheckDate in the login preferences. It does not touch
 * NotifyLastID, so the notice still counts as unseen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Later" leaves the notice unseen and records the day's check, so it is asked again on another
 * day.
 */
final class UpdateSkipClickListener implements DialogInterface.OnClickListener {
	private UpdateNoticeTask task;

	UpdateSkipClickListener(UpdateNoticeTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		task.monitor.activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit()
				.putString("NotifyLastCheckDate", task.checkDate).commit();
	}
}
