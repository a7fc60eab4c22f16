/*
 * Runnable that loads a ContentLoadTask's HTML into the activity's web view after applying fixed
 * settings.
 */
package unnamed;

import android.webkit.WebSettings;

/**
 * Shows an article that came as HTML; web view calls belong on the UI thread.
 */
final class HtmlLoadedTask implements Runnable {
	private ContentLoadTask task;

	HtmlLoadedTask(ContentLoadTask task) {
		this.task = task;
	}

	public final void run() {
		String baseUrl = task.activity.contentPage.baseUrl;
		// contentPage.baseUrl must not be null. An empty one is replaced by ApiRequestBuilder's
		// resolved URL, so relative links still have a base.
		if (baseUrl.equals("")) {
			baseUrl = ApiRequestBuilder.resolveApiUrl(task.activity, "");
		}
		task.activity.webView.getSettings().setSupportZoom(false);
		task.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		task.activity.webView.getSettings().setSupportMultipleWindows(false);
		task.activity.webView.getSettings().setUseWideViewPort(false);
		task.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Network images are blocked, so pictures in the HTML that are referenced by URL are not
		// fetched during this load.
		task.activity.webView.getSettings().setBlockNetworkImage(true);
		// The last argument is the history URL passed to loadDataWithBaseURL.
		task.activity.webView.loadDataWithBaseURL(baseUrl, task.activity.contentPage.html, "text/html", "utf-8", "");
	}
}
