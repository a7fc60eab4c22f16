/*
 * Touch handler that hides the group's shared menu bar on any touch, returning false so the
 * touched view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ContentTouchListener implements View.OnTouchListener {
	
	ContentTouchListener(ContentTabBar tabBar,ContentActivityGroup gr) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		BaseActivityGroup.menuBar.hide();
		return false;
	}
}
