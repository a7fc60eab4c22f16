/*
 * Click handler for the back button: it finishes the activity group reached through the tab bar it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ContentBackListener implements View.OnClickListener {
	
	private ContentTabBar host;
	ContentBackListener(ContentTabBar tabBar,ContentActivityGroup gr) {
		host=tabBar;
	}

	public final void onClick(View v) {
		host.group.finish();
	}
}
