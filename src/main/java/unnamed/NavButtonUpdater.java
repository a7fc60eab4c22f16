/*
 * Refreshes the web page's controls. The forward button gets the active icon when the history
 * stack holds more than one entry or the web view can go forward, and the locked icon otherwise.
 * The menu bar is emptied and the title is set from the page title, using the activity's own views
 * normally or the ContentActivityGroup views in inner mode.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

final class NavButtonUpdater implements Runnable {

    private WebPageClient owner = null;

    NavButtonUpdater(WebPageClient owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.owner.activity.historyStack.size() > 1 || this.owner.owner.activity.webView.canGoForward()) {
            WebActivity.getForwardButton(this.owner.owner.activity).setImageResource(R.drawable.button_icon_browserforward);
        } else {
            WebActivity.getForwardButton(this.owner.owner.activity).setImageResource(R.drawable.button_icon_browserforward_lock);
        }
        // Outside inner mode, a null or empty title leaves the old title text. In inner mode only
        // null is skipped, so an empty title clears the text.
        if (!this.owner.owner.activity.innerMode) {
            this.owner.owner.activity.menuBar.setlistAdapter(this.owner.owner.activity, null);
            if (this.owner.owner.activity.pageTitle != null && !this.owner.owner.activity.pageTitle.equals("")) {
                this.owner.owner.activity.titleText.setText(Html.fromHtml(this.owner.owner.activity.pageTitle));
                return;
            }
            return;
        }
        ContentActivityGroup.menuBar.setlistAdapter(this.owner.owner.activity, null);
        if (this.owner.owner.activity.pageTitle != null) {
            ContentActivityGroup.titleText.setText(Html.fromHtml(this.owner.owner.activity.pageTitle));
        }
    }
}
