/*
 * Forward button: moves the web view one history entry forward only when it can, so a click at the
 * newest entry does nothing.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebForwardClickListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebForwardClickListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
        if (this.holder.activity.webView.canGoForward()) {
            this.holder.activity.webView.goForward();
        }
    }
}
