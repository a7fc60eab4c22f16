/*
 * Click handler for an action-group tab: it keeps the tab's index and asks the bar's group to
 * select it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class TabClickListener implements View.OnClickListener {
	
	private ContentTabBar host;
	private int index;
	
	
	TabClickListener(ContentTabBar tabBar,ContentActivityGroup gr, int l) {
		host=tabBar;
		index=l;
	}

	public final void onClick(View v) {
		host.group.selectTab(index);
	}
}
