/*
 * Moves the activity's web view one page forward on click when forward history exists; with none,
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class ForwardClickListener implements View.OnClickListener {
    private HtmlModeActivity activity;

    public ForwardClickListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final void onClick(View v) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }// end onClick

}
