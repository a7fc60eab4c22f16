/*
 * Applies a successfully loaded page to the screen: the menu bar is filled from the page's menu
 * items and the title from its HTML title. Then the loading flag set by HtmlLoadTask is cleared
 * and the progress dialog is closed.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class LoadedPageUiUpdater implements Runnable {

    private HtmlLoadTask task = null;

    LoadedPageUiUpdater(HtmlLoadTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.activity.menuBar.setlistAdapter(this.task.activity, WeiboDetailPageActivity.getPageResult(this.task.activity).menuItems);
        this.task.activity.titleText.setText(Html.fromHtml(WeiboDetailPageActivity.getPageResult(this.task.activity).title));
        WeiboDetailPageActivity.setLoading(this.task.activity, false);
        WeiboDetailPageActivity.getProgressDialog(this.task.activity).dismiss();
    }
}
