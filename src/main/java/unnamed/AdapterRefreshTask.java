/*
 * Runnable that copies the activity's loaded page data into a menu bar and a title bar. It does
 * nothing while pageData is null, and innerMode picks the activity's own bars or the shared static
 * bars of ContentActivityGroup.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class AdapterRefreshTask implements Runnable {

	private CListGridActivity activity;
	public AdapterRefreshTask(CListGridActivity activity){
		this.activity=activity;
	}
	@Override
	public final void run() {
		if (activity.pageData != null) {
			if (!activity.innerMode) {
				activity.menuBar.setlistAdapter(activity, activity.pageData.actions);
				// The title is parsed as HTML, so any markup in it is rendered rather than shown
				// as text.
				activity.titleText.setText(Html
						.fromHtml(activity.pageData.title));
			} else {// 内嵌在ContentActivityGroup中时更新分组的菜单和标题
				ContentActivityGroup.menuBar.setlistAdapter(activity, activity.pageData.actions);
				ContentActivityGroup.titleText.setText(Html
						.fromHtml(activity.pageData.title));
			}
		}
	}

}
