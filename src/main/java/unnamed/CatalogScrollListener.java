/*
 * Loads the next catalog page when the list is scrolled to its last row. It turns that row into a
 * loading indicator and starts the activity's load task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class CatalogScrollListener implements AbsListView.OnScrollListener
{
	private CatalogLayout layout;
	/**
	 * Holds the first visible position from the last trigger. It starts at -1 so that the first
	 * time the end is reached always counts, while repeated callbacks at the same position are
	 * ignored.
	 */
	private int lastPosition;
			
    CatalogScrollListener(CatalogLayout cL,CListActivity listacti)
    {
    	layout = cL;	
		lastPosition = -1;
    }

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Fires only when the list is longer than the screen and the last item is visible, for
		// example first 12 plus 8 visible equals 20 total.
		if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != this.lastPosition))
		{
			this.lastPosition = firstVisibleItem;
			// Loads only while more pages remain and the activity's loading flag shows no load
			// already running.
			if ((layout.activity.currentPage < layout.activity.pageCount) && (!layout.activity.loading))
			{
				// The last visible child is the bottom row; its normal content is hidden and its
				// loading view is shown.
				View lastRow = view.getChildAt(visibleItemCount - 1);
				CListActivity.setReload(layout.activity,false);
				lastRow.findViewById(R.id.listicon).setVisibility(View.GONE);
				lastRow.findViewById(R.id.title).setVisibility(View.GONE);
				lastRow.findViewById(R.id.summary).setVisibility(View.GONE);
				lastRow.findViewById(R.id.loading).setVisibility(View.VISIBLE);
				// currentPage is advanced before the thread starts, so the task asks for the next
				// page.
				layout.activity.currentPage = (1 + layout.activity.currentPage);
				new Thread(CListActivity.getLoadTask(layout.activity)).start();
			}
		}
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
