/*
 * Touch listener for the full list in inner mode. There the menu bar is the static one on
 * ContentActivityGroup, not the list activity's own, and the constructor keeps neither argument.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class FullListInnerModeTouchListener implements View.OnTouchListener {
	FullListInnerModeTouchListener(FullListLayout layout, CListFullActivity activity) {

	}
	/**
	 * Hides the shared menu bar on any touch. Returning false lets the list still scroll and take
	 * clicks.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		ContentActivityGroup.menuBar.hide();
		return false;
	}
}
