/*
 * Starts loading the next page when the full list is scrolled to its last row: the footer row
 * switches to its loading view, currentPage is increased and the load task runs on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class ScrollLoadListener implements AbsListView.OnScrollListener {
	private FullListLayout owner;
	/**
	 * -1 lets the first bottom hit count; later callbacks at the same firstVisibleItem are
	 * ignored.
	 */
	private int lastVisible;

	ScrollLoadListener(FullListLayout owner, CListFullActivity activity) {
		this.owner = owner;
		lastVisible = -1;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: 20 rows with 8 visible reach the bottom at first 12, as 12 + 8 = 20; a list
		// that fits on screen never loads.
		if (totalItemCount > visibleItemCount) {
			int lastItem = firstVisibleItem + visibleItemCount;
			if (lastItem == totalItemCount && firstVisibleItem != lastVisible) {
				lastVisible = firstVisibleItem;
				if (owner.activity.currentPage < owner.activity.pageCount && owner.activity.loading == false) {
					View footerView = view.getChildAt(visibleItemCount - 1);

					CListFullActivity.setResetList(owner.activity, false);
					footerView.findViewById(R.id.title).setVisibility(View.GONE);
					footerView.findViewById(R.id.summary).setVisibility(View.GONE);
					footerView.findViewById(R.id.loading).setVisibility(View.VISIBLE);

					owner.activity.currentPage++;
					Thread t = new Thread(CListFullActivity.getLoadTask(owner.activity));
					t.start();
				}
			}
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
