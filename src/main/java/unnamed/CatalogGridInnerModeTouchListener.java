/*
 * Touch listener for the catalog grid when it is embedded in ContentActivityGroup; any touch hides
 * the group's static menu bar. The constructor arguments are not kept, since only the static bar
 * is used.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

/**
 * In inner mode the menu lives on ContentActivityGroup, so this hides that static bar.
 */
final class CatalogGridInnerModeTouchListener implements View.OnTouchListener {

	CatalogGridInnerModeTouchListener(CatalogGridView view, CListGridActivity activity) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		ContentActivityGroup.menuBar.hide();
		// Returning false lets the grid still receive the touch and scroll.
		return false;
	}

}
