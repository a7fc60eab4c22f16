/*
 * Touch listener for the full list that hides the menu bar held by the layout's activity, not the
 * shared inner-mode one. The constructor keeps only the layout.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListTouchListener implements View.OnTouchListener {
	private FullListLayout owner;

	FullListTouchListener(FullListLayout owner, CListFullActivity activity) {
		this.owner = owner;
	}

	/**
	 * Touching the list hides the menu bar. Returning false lets scrolling and clicks proceed.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		owner.activity.menuBar.hide();
		return false;
	}
}
