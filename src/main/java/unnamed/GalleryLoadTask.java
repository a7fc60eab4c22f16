/*
 * Fetches the gallery's current page off the UI thread and posts the outcome to the activity's
 * handler. A failed result posts an alert, success posts a title reset and a GalleryRefreshTask,
 * and an exception while fetching posts a retry dialog.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

public final class GalleryLoadTask implements Runnable {
	final CListGalleryActivity activity;

	public GalleryLoadTask(CListGalleryActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// On success loading stays true until GalleryRefreshTask clears it on the UI thread.
		activity.loading = true;
		try {
			activity.pageResult = AppHelper.getListPage(activity, activity.actionItem, activity.currentPage, 0,
					activity.forceRefresh);
			// forceRefresh covers a single fetch.
			activity.forceRefresh = false;
			activity.progressDialog.dismiss();

			if (activity.pageResult.result.success == false) {
				PageResult status = activity.pageResult.result;
				String errMsg = activity.pageResult.result.message;
				activity.handler.post(new AlertPostTask(this, status, errMsg));
			} else {
				// 加载资源
				activity.handler.post(new TitleResetTask(this));
				activity.pageCount = activity.pageResult.paging.pageCount;
				activity.currentPage = activity.pageResult.paging.page;
				activity.handler.post(new GalleryRefreshTask(this));
			}
		} catch (Exception ex) {
			activity.progressDialog.dismiss();
			activity.loading = false;
			activity.handler.post(new GalleryRetryDialog(this, ex));
		}
	}

}
