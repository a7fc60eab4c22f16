/*
 * WebViewClient for the web page screen. Load errors appear as toasts through the activity's
 * handler, and a failed certificate check cancels the load. Every visited URL except a Jump.aspx
 * link on the app's API host is pushed onto the activity's history stack. Each finished page
 * updates the title, the navigation buttons and cookies before PageContentLoader runs. Links go
 * through AppHelper.handleUrl, which decides whether the WebView or the app handles them.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebPageClient extends WebViewClient {
	final WebPageLayout owner;

	WebPageClient(WebPageLayout owner, WebActivity activity) {
		this.owner = owner;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		owner.activity.handler.post(new ErrorToastRunnable(this, description));
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书校验失败时拒绝加载
		handler.cancel();
	}

	// 主要针对页面中的 Jump.aspx 方式跳转链接
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		if(url.indexOf("Jump.aspx?") >= 0) {
			// A Jump.aspx URL on the app's own API host is skipped, so only the page it leads to
			// is recorded.
			if(url.startsWith(ApiRequestBuilder.resolveApiUrl(view.getContext(), ""))) return;
			owner.activity.historyStack.push(new HistoryItem(url,false,true));
		} else {
			// 普通链接，记录历史
			owner.activity.historyStack.push(new HistoryItem(url,false,true));
		}

	}

	@Override
	public final void onPageFinished(WebView view, String url) {
// 通知主 UI 线程进行更新
		view.getSettings().setBlockNetworkImage(false);
		owner.activity.pageTitle = view.getTitle();
		owner.activity.handler.post(new NavButtonUpdater(this));
		CookieSyncManager.getInstance().sync();
		(new PageContentLoader(owner.activity, url, 0)).execute(new Object[0]);

		super.onPageFinished(view, url);
	}


	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
// 调用 Helper 的方法进行处理
		UrlActionResult res = AppHelper.handleUrl(owner.activity, url);
		if(res.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			return false;
		} else {
			// 应交给应用程序处理的路径，不在 WebView 中加载
			if(res.actionType == UrlActionType.ACTIONGROUP) {
				// Example: actionParam "42" is dispatched again as "actionitems:42".
				int actionGroupId = Integer.parseInt(res.actionParam);
				// 直接打开新的行为组
				AppHelper.handleUrl(owner.activity, "actionitems:" + actionGroupId);
			}
			// Returning true stops the WebView from loading the URL itself.
			return true;
		}
	}
}
