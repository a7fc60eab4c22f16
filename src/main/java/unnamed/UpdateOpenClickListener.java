/*
 * Handles a button on the update notice. When the task has a non-empty url, a VIEW intent opens
 * it. In every case, the notice id is then written to NotifyLastID in the login preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update" opens the download page; for a plain notice "don't remind me" marks it as seen.
 */
final class UpdateOpenClickListener implements DialogInterface.OnClickListener {
	private UpdateNoticeTask task;

	UpdateOpenClickListener(UpdateNoticeTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (!task.updateUrl.equals("")) {
			task.monitor.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.updateUrl)));
		}
		task.monitor.activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit()
				.putString("NotifyLastID", task.noticeId).commit();
	}
}
