/*
 * Touch listener on the catalog grid's title bar. It hides the activity's own menu bar, reached
 * through the grid view it was built with.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridTitleTouchListener implements View.OnTouchListener {
	private CatalogGridView view;

	CatalogGridTitleTouchListener(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
	}

	/**
	 * Any title bar touch hides the menu. Returning false lets the touch continue.
	 */
	public final boolean onTouch(View touched, MotionEvent event) {
		this.view.activity.menuBar.hide();
		return false;
	}
}
