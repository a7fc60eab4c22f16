/*
 * Reloads the current page of the activity's web view on click, without first checking its state.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class ReloadClickListener implements View.OnClickListener {
    private HtmlModeActivity activity;

    public ReloadClickListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final void onClick(View v) {
        activity.webView.reload();
    }// end onClick

}
