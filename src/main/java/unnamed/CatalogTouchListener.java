/*
 * Inner-mode touch handler for the catalog list that hides the shared ContentActivityGroup menu
 * bar and returns false, so the list still scrolls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class CatalogTouchListener implements View.OnTouchListener
{
	CatalogTouchListener(CatalogLayout catalogLayout, CListActivity activity)
	{
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		ContentActivityGroup.menuBar.hide();
		return false;
	}
}
