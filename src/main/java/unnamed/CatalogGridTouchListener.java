/*
 * Touch listener on the catalog grid itself. Any touch on the grid closes the activity's own menu
 * bar, reached through the grid view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridTouchListener implements View.OnTouchListener {
	private CatalogGridView view;

	CatalogGridTouchListener(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
	}

	/**
	 * Any grid touch hides this activity's menu. Returning false keeps scrolling and taps working.
	 */
	public final boolean onTouch(View touched, MotionEvent event) {
		this.view.activity.menuBar.hide();
		return false;
	}
}
