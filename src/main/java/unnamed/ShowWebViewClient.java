/*
 * WebViewClient for the content page that drives navigation and history through the activity's
 * shared fields. Link clicks go through AppHelper.handleUrl. App links are loaded by the
 * activity's loadTask, actions are launched from menuItems, and only plain pages are left to the
 * WebView. The recordHistory flag set there decides whether doUpdateVisitedHistory pushes the page
 * onto historyStack. Each finished page refreshes the forward button and starts a
 * PageContentLoader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class ShowWebViewClient extends WebViewClient 
{
    final ContentShowLayout holder;

    ShowWebViewClient(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load, so such pages are never shown.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        holder.activity.handler.post(new ErrorToastTask(this,description));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppHelper.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload)   
    {   
        // Reloads leave both history stores untouched; a new page clears pageHistory before the
        // optional push.
        if(!isReload)
        {
            holder.activity.pageHistory.clear();
            // Jump links on the API host are not recorded
            if(holder.activity.recordHistory && (url.indexOf("Jump.aspx?")<0 || !url.startsWith(ApiRequestBuilder.resolveApiUrl(view.getContext(), ""))))
            {
                holder.activity.historyStack.push(new HistoryItem(url,false,true));
            }
        }
    }  

    @Override
    public final void onPageFinished(WebView view, String url) {
        AppHelper.logDebug("ZhuiDebug", "onPageFinished");
        {
            view.getSettings().setBlockNetworkImage(false);
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        // The forward button shows its locked icon only when pageHistory holds at most one entry
        // and the WebView has nothing to go forward to.
        if(holder.activity.pageHistory.size() <=1 && !holder.activity.webView.canGoForward())
        {
            ImageView forwardButton = ContentShowActivity.getForwardButton(holder.activity);
            forwardButton.setImageResource(R.drawable.button_icon_browserforward_lock);
        }
        else
        {
            ImageView forwardButton = ContentShowActivity.getForwardButton(holder.activity);
            forwardButton.setImageResource(R.drawable.button_icon_browserforward);
        }

        PageContentLoader task = new PageContentLoader(holder.activity, url,0);
        task.execute(new Object[0]);

        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        UrlActionResult result = AppHelper.handleUrl(holder.activity, url);
        holder.activity.recordHistory = result.loadInWebView;
        // A link or navigation URL takes priority over every action type below, and returning true
        // keeps the WebView from loading the URL itself.
        if(!result.linkUrl.equals("") || !result.navUrl.equals(""))
        {
            if (!result.linkUrl.equals(""))
            {
                holder.activity.currentUrl = result.linkUrl;
            }
            if (!result.navUrl.equals(""))
            {
                holder.activity.postData = result.navUrl;
            }
            new Thread(holder.activity.loadTask).start();
            holder.activity.handler.post(new LoadingToastTask(this));
            return true;
        }
        else if (result.actionType == UrlActionType.ACTION)
        {
            // actionParam must be a decimal index. A non-number throws NumberFormatException, and
            // an index at or past menuItems.size() is ignored.
            int index = Integer.parseInt(result.actionParam);
            if (holder.activity.menuItems.size() > index)
            {
                ActionItem theMenuItem = (ActionItem) holder.activity.menuItems.get(index);
                ActionIntents.startAction(holder.activity, theMenuItem);
            }
            return true;
        }
        else if (result.loadInWebView)
        {
            // Returning false lets the WebView load the URL, and recordHistory was set true above,
            // so the page is recorded.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }
        else if (result.actionType == UrlActionType.ACTIONGROUP)
        {
            int index = Integer.parseInt(result.actionParam);
            // The group is dispatched again through handleUrl as an "actionitems:" link, so index
            // 2 becomes "actionitems:2"; the result of that call is not used.
            AppHelper.handleUrl(holder.activity, "actionitems:" + index);
            return true;
        }
        else
        {
            // Any other result is swallowed: the URL is neither loaded nor acted on.
            return true;
        }
    }
}
