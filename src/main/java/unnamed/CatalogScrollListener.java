package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class CatalogScrollListener implements AbsListView.OnScrollListener
{
	private CatalogLayout layout;
	private int lastPosition;
			
    CatalogScrollListener(CatalogLayout cL,CListActivity listacti)
    {
    	layout = cL;	
		// -1 matches no first-visible index, so the first end-of-list hit always triggers.
		lastPosition = -1;
    }

	public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
	{
		// Fires once per first-visible index when rows overflow the screen and the last shows,
		// e.g. 50 rows, 10 visible, first 40.
		if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != this.lastPosition))
		{
			this.lastPosition = paramInt1;
			if ((layout.activity.currentPage < layout.activity.pageCount) && (!layout.activity.loading))
			{
				// The last visible child becomes the loading row before the next page is
				// requested.
				View localView = paramAbsListView.getChildAt(paramInt2 - 1);
				CListActivity.setReload(layout.activity,false);
				localView.findViewById(R.id.listicon).setVisibility(View.GONE);
				localView.findViewById(R.id.title).setVisibility(View.GONE);
				localView.findViewById(R.id.summary).setVisibility(View.GONE);
				localView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
				layout.activity.currentPage = (1 + layout.activity.currentPage);
				new Thread(CListActivity.getLoadTask(layout.activity)).start();
			}
		}
	}
	
	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
	{
	}
}
