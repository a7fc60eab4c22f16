/*
 * Back button for the web page: it steps back in the web view's history when possible and
 * refreshes the forward icon, and otherwise finishes the activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebBackOrExitListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebBackOrExitListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
        if (this.holder.activity.webView.canGoBack()) {
            this.holder.activity.webView.goBack();
            // The forward icon is active when the history stack has more than one entry or the web
            // view can go forward, and locked otherwise.
            if (this.holder.activity.historyStack.size() > 1 || this.holder.activity.webView.canGoForward()) {
                WebActivity.getForwardButton(this.holder.activity).setImageResource(R.drawable.button_icon_browserforward);
            } else {
                WebActivity.getForwardButton(this.holder.activity).setImageResource(R.drawable.button_icon_browserforward_lock);
            }
        } else {
            this.holder.activity.finish();
        }
    }
}
