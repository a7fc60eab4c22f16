/*
 * Steps the activity's web view back one page on a click when it has history; otherwise it asks
 * whether to leave the app.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class BackOrCloseClickListener implements View.OnClickListener {
    /**
     * Package-private so that CloseConfirmListener can reach the activity through this listener
     * when the user confirms.
     */
    final HtmlModeActivity activity;

    public BackOrCloseClickListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final void onClick(View v) {
        // Only at the first page of the history, where canGoBack is false, does the click reach
        // the exit prompt.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            // Confirming exits through CloseConfirmListener; cancelling goes to NoOpDialogListener,
            // which only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setIcon(R.drawable.icon32x32)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.warnstring5)
                    .setPositiveButton(R.string.ensure, new CloseConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener())
                    .show();
        }
    }// end onclick

}
