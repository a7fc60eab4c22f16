/*
 * Steps the web view back one entry on click and updates the forward icon. When there is no
 * history left, it finishes the activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebBackOrFinishListener implements View.OnClickListener {

    private WebPageLayout holder = null;

    WebBackOrFinishListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final void onClick(View v) {
        if (this.holder.activity.webView.canGoBack()) {
            this.holder.activity.webView.goBack();
            // Uses the same rule as NavButtonUpdater: more than one stacked entry or a possible
            // forward step means the active icon.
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
