/*
 * Runnable posted after a successful load that shows the loaded menu items and title. In inner
 * mode it writes to the group's static menu bar and title instead, parsing the title as HTML.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ContentUpdateTask implements Runnable {

	private ContentLoadTask task;

	ContentUpdateTask(ContentLoadTask lt) {
		task = lt;
	}

	@Override
	public final void run() {
		if (task.activity.innerMode == false) {
			task.activity.menuBar.setlistAdapter(task.activity,task.activity.menuItems);

			task.activity.titleText.setText(task.activity.contentPage.title);
		} else {
			ContentActivityGroup.menuBar.setlistAdapter(task.activity,task.activity.menuItems);

			ContentActivityGroup.titleText.setText(Html.fromHtml(task.activity.contentPage.title));
		}
	}
}
