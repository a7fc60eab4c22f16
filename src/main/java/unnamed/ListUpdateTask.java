/*
 * Reapplies the stored page result's actions to the menu bar and its HTML title to the title text.
 * It uses the activity's own views or ContentActivityGroup's static ones, depending on inner mode.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class ListUpdateTask implements Runnable {
	private CListActivity activity;
	
	public ListUpdateTask(CListActivity activity)
	{
		this.activity = activity;
	}

	public final void run() {
		// Before any page result exists it does nothing.
		if (activity.pageResult != null)
		{
			if (!CListActivity.isInnerMode(activity))
			{
				activity.menuBar.setlistAdapter(activity, activity.pageResult.actions);
				activity.titleText.setText(Html.fromHtml(activity.pageResult.title));
			}
			else
			{
				ContentActivityGroup.menuBar.setlistAdapter(activity, activity.pageResult.actions);
				ContentActivityGroup.titleText.setText(Html.fromHtml(activity.pageResult.title));
			}
		}
	}
}
