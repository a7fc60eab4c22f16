/*
 * Loads one page for a CListGridImgTxtActivity on a background thread and hands the outcome to the
 * UI thread through the activity's handler. A failed result posts ResultMessageRunnable, a success
 * posts UpdateUiRunnable, and an exception posts GridErrorDialogRunnable.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

public final class LoadDataRunnable implements Runnable {

    final CListGridImgTxtActivity activity;

    public LoadDataRunnable(CListGridImgTxtActivity mainList) {
	this.activity = mainList;
    }

    public final void run() {
	activity.isLoading = true;
	try {
	    // The request uses the current currentItem, pageIndex and firstLoad.
	    activity.pageData = AppHelper.getListPage(activity,
		    activity.currentItem, activity.pageIndex, 0, activity.firstLoad);

	    // firstLoad is cleared after the first request, whatever its outcome.
	    activity.firstLoad = false;
	    if (!activity.pageData.result.success) {
		PageResult pageResult = activity.pageData.result;
		String msg = activity.pageData.result.message;

		activity.handler.post(new ResultMessageRunnable(this, pageResult, msg));
	    } else {
		// The page numbers from the result replace the local ones before the UI update runs.
		activity.pageCount = activity.pageData.paging.pageCount;
		activity.pageIndex = activity.pageData.paging.page;
		activity.handler.post(new UpdateUiRunnable(this));
	    }
	} catch (Exception e) {
	    // On an exception the dialog and the loading flag are reset here, because UpdateUiRunnable
	    // will not run to do it.
	    activity.progressDialog.dismiss();
	    activity.isLoading = false;
	    activity.handler.post(new GridErrorDialogRunnable(this, e));
	}
    }
}
