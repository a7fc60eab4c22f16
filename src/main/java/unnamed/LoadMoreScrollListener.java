/*
 * Starts loading the next page when the grid is scrolled to its end. It advances the activity's
 * currentPage, shows a progress dialog and runs the activity's load task on a new thread.
 * resetList is set to false so the new page is appended to the grid rather than replacing it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.AbsListView;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private CatalogGridView view;
	private int lastFirstVisible;

	LoadMoreScrollListener(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
		this.lastFirstVisible = -1;
	}

	public final void onScroll(AbsListView listView,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// load the next page once the end of the grid is reached
		if ((visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != this.lastFirstVisible)) {
			// lastFirstVisible starts at -1, so the first time the end is reached counts.
			// Remembering it stops repeated onScroll calls at the same position from starting
			// another load. For example, with 30 items and 9 visible, a first visible item of 21
			// triggers it once.
			this.lastFirstVisible = firstVisibleItem;
			// With currentPage 2 of pageCount 3, page 3 is loaded. At 3 of 3 nothing happens.
			// loading blocks a second load while one is running.
			if ((this.view.activity.currentPage < this.view.activity.pageCount)
					&& (!this.view.activity.loading)) {
				CListGridActivity.setResetList(this.view.activity, false);
				CListGridActivity gridActivity = this.view.activity;
				// currentPage is advanced before the thread starts, so it already holds the next
				// page number while that page loads.
				gridActivity.currentPage = (1 + gridActivity.currentPage);
				this.view.activity.progressDialog = new ProgressDialog(
						this.view.activity);
				this.view.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				this.view.activity.progressDialog.setMessage(this.view.activity
						.getString(R.string.loadingstring1));
				this.view.activity.progressDialog.setCancelable(true);
				this.view.activity.progressDialog.setCanceledOnTouchOutside(true);
				this.view.activity.progressDialog.show();
				new Thread(
						CListGridActivity.getLoadTask(this.view.activity))
						.start();
			}
		}
	}

	public final void onScrollStateChanged(AbsListView listView,
			int scrollState) {
	}
}
