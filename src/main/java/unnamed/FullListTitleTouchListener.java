/*
 * Title bar touch listener for the full list layout. It hides the list activity's own menu bar;
 * only the layout is kept, not the activity passed in.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListTitleTouchListener implements View.OnTouchListener {
	private FullListLayout owner;
	
	FullListTitleTouchListener(FullListLayout owner, CListFullActivity activity)
	{
		this.owner = owner;
	}
	
	/**
	 * Touching the title bar hides the menu bar. Returning false keeps normal touch handling.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		owner.activity.menuBar.hide();
		return false;
	}
}
