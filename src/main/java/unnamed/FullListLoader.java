/*
 * Loads one page of the full-list activity in the background and sends the outcome to the UI
 * thread through the activity's handler. A response that reports failure posts
 * FullListMessageTask. A successful response posts FullListStartUpdater, copies the paging values
 * into the activity and then posts FullListUpdater. An exception clears the loading flag and posts
 * FullRetryDialog.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

public final class FullListLoader
		implements Runnable {
	final CListFullActivity activity;

	public FullListLoader(CListFullActivity CListFullActivity) {
		this.activity = CListFullActivity;
	}

	public final void run() {
		activity.loading = true;
		try {
			activity.result = AppHelper.getListPage(activity,
					activity.actionItem, activity.currentPage, 0, activity.firstLoad);
			// Only the first request passes true; every later page or retry passes false.
			activity.firstLoad = false;

			if (!activity.result.result.success) {
				PageResult result = activity.result.result;
				String msg = activity.result.result.message;
				activity.handler
						.post(new FullListMessageTask(
								this, result, msg));
			} else {
				activity.handler
						.post(new FullListStartUpdater(
								this));
				activity.pageCount = activity.result.paging.pageCount;
				activity.currentPage = activity.result.paging.page;
				activity.handler.post(new FullListUpdater(
						this));
			}
		} catch (Exception exception) {
			activity.loading = false;
			activity.handler
					.post(new FullRetryDialog(
							this, exception));
		}
	}
}
