/*
 * Handles page events for the activity's web view. Load errors become a toast posted to the
 * activity's handler, and visited URLs go onto its history stack. Finished pages set the title,
 * sync cookies and start a PageContentLoader. URL loads are routed through AppHelper.handleUrl.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class HtmlModeWebViewClient extends WebViewClient {
    /**
     * Package-private so WrongToastRunnable can build its toast from this activity.
     */
    final HtmlModeActivity activity;

    public HtmlModeWebViewClient(final HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the page load on any SSL error.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Posted rather than shown directly, so the toast runs on the thread of the activity's
        // handler.
        activity.handler.post(new WrongToastRunnable(this, description));
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Every URL is pushed except one that contains Jump.aspx? and also starts with the result
        // of ApiRequestBuilder.resolveApiUrl.
        if (!(url.indexOf("Jump.aspx?") >= 0 && url.startsWith(ApiRequestBuilder.resolveApiUrl(
                view.getContext(), "")))) {
            activity.historyStack.push(new HistoryItem(url,
                    false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);

        // With fixedTitle set, the title and pageTitle are left as they are.
        if (!activity.pageOptions.fixedTitle) {
            if (view.getTitle() != null) {
                activity.setTitle(Html.fromHtml(view.getTitle()));
            } else {
                activity.setTitle(R.string.app_name);
            }
            activity.pageTitle = view.getTitle();
        }

        CookieSyncManager.getInstance().sync();

        new PageContentLoader(activity, url, 0).execute();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlActionResult result = AppHelper.handleUrl(activity, url);

        // Returning false lets the web view load the URL itself; every other outcome returns true,
        // so the web view does not load it.
        if (result.loadInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        } else {
            if (result.actionType == UrlActionType.ACTIONGROUP) {
                // result.actionParam must be a decimal integer, or parseInt throws. For example, "12" is
                // dispatched again as "actionitems:12".
                int aid = Integer.parseInt(result.actionParam);
                AppHelper.handleUrl(activity, "actionitems:" + aid);
            }
        }

        return true;
    }
}
