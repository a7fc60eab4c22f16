/*
 * Loads the HTML assembled by ContentLoadTask into the activity's web view with normal layout, no
 * wide viewport and network images blocked, using an empty base URL. Exceptions are printed and
 * ignored.
 */
package unnamed;

import android.webkit.WebSettings;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ReloadDataTask implements Runnable {
	
	private ContentLoadTask task;
	
	ReloadDataTask(ContentLoadTask lt) {
		task=lt;
	}

	public final void run() {
		try {
			task.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			task.activity.webView.getSettings().setUseWideViewPort(false);
			task.activity.webView.getSettings().setBlockNetworkImage(true);
			AppHelper.logDebug("ZhuiDebug", "ReadyLoadData");
			task.activity.webView.loadDataWithBaseURL("", ContentShowActivity.getHtml(task.activity), "text/html", "utf-8", "");
			AppHelper.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
