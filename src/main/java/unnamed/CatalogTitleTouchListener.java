/*
 * Touch handler on the catalog title bar that hides the activity's own menu bar and returns false,
 * leaving the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogTitleTouchListener implements View.OnTouchListener
{
	private CatalogLayout layout;

	CatalogTitleTouchListener(CatalogLayout cL,CListActivity listacti){layout = cL;}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		layout.activity.menuBar.hide();
		return false;
	}
}
