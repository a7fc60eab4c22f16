/*
 * Click handler for the menu button that toggles the static menu bar shared through
 * BaseActivityGroup.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ContentMenuListener implements View.OnClickListener {
	
	ContentMenuListener(ContentTabBar tabBar,ContentActivityGroup gr) {
	}

	public final void onClick(View v) {
		BaseActivityGroup.menuBar.toggle();
	}
}
