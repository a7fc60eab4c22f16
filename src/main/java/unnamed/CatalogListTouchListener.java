/*
 * Touch handler on the standalone catalog list that hides the activity's menu bar and returns
 * false, so scrolling and row clicks still work.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogListTouchListener implements View.OnTouchListener
{
	private CatalogLayout layout;

	CatalogListTouchListener(CatalogLayout cL,CListActivity listacti){layout = cL;}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
			layout.activity.menuBar.hide();
		return false;
	}
}
