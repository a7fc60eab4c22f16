/*
 * Fetches one page of the catalog list for the activity's current action item and posts the
 * outcome to the activity's handler. It posts a LoadingRunnable on a failed result, a
 * ListRefreshTask on success, or an ErrorDialogTask when an exception is thrown.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CListActivity;

public final class LoadListRunnable implements Runnable
{
	final CListActivity activity;
	
	public LoadListRunnable(CListActivity listact)
	{
		activity = listact;
	}

	public final void run()
	{
		// Set at the start so the scroll listener does not begin another load; only the exception
		// path clears it here.
		activity.loading = true;
		String message = "";
		try
		{
			// The 50 goes as PicWidth; forceRefresh applies to this fetch only.
			activity.pageResult = AppHelper.getListPage(activity, activity.actionItem, activity.currentPage, 50, activity.forceRefresh);
			activity.forceRefresh = false;
			if (!activity.pageResult.result.success)
			{
				final PageResult error = activity.pageResult.result;
				message = activity.pageResult.result.message;
				CListActivity.getHandler(activity).post(new LoadingRunnable(this,error,message));
			}
			else
			{
				// The returned paging replaces the local values, so a reply with page 2 of 5 sets
				// currentPage to 2 and pageCount to 5.
				activity.pageCount = activity.pageResult.paging.pageCount;
				activity.currentPage = activity.pageResult.paging.page;
				CListActivity.getHandler(activity).post(new ListRefreshTask(this));
			}
		}
		catch (Exception e)
		{
			activity.loading = false;
			CListActivity.getHandler(activity).post(new ErrorDialogTask(this,e));
		}
	}

}
