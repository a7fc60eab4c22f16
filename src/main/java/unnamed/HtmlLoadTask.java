/*
 * Loads the detail page in the background, guarded by the activity's loading flag. It fetches the
 * page for the activity's action item and hands the outcome to runnables posted to the activity's
 * handler. On success the page content is shown and LoadedPageUiUpdater clears the flag and
 * dialog. A failed result goes to PageLoadCallback, and exceptions clear the flag and dialog here.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

public final class HtmlLoadTask implements Runnable {

    final WeiboDetailPageActivity activity;

    public HtmlLoadTask(WeiboDetailPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Running again while a load is in progress does nothing.
        if (!WeiboDetailPageActivity.isLoading(this.activity)) {
            WeiboDetailPageActivity.setLoading(this.activity, true);
            AppHelper.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                WeiboDetailPageActivity.setPageResult(this.activity, AppHelper.getContentPageDefault(this.activity, WeiboDetailPageActivity.getActionItem(this.activity).zid, WeiboDetailPageActivity.getActionItem(this.activity).actionId, "", WeiboDetailPageActivity.getActionItem(this.activity).extraParams, 1, 0, "", "", 200, WeiboDetailPageActivity.getActionItem(this.activity), true));
                AppHelper.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On a failed result the loading flag is left set here, and the result is passed
                // to PageLoadCallback.
                if (!WeiboDetailPageActivity.getPageResult(this.activity).result.success) {
                    PageResult page = WeiboDetailPageActivity.getPageResult(this.activity).result;
                    WeiboDetailPageActivity.getHandler(this.activity).post(new PageLoadCallback(this, page));
                    return;
                }
                // The page content is applied from this background thread before the UI update is
                // posted.
                WeiboDetailPageActivity.showPageContent(this.activity, this.activity, WeiboDetailPageActivity.getPageResult(this.activity).pageInfo.extraData);
                WeiboDetailPageActivity.getHandler(this.activity).post(new LoadedPageUiUpdater(this));
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the flag lets a later run try the load again.
                WeiboDetailPageActivity.setLoading(this.activity, false);
                WeiboDetailPageActivity.getProgressDialog(this.activity).dismiss();
                WeiboDetailPageActivity.getHandler(this.activity).post(new WeiboDetailErrorDialogTask(this, e));
            }
        }
    }
}
