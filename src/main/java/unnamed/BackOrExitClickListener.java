/*
 * Gives the activity's web view a back-or-exit action: a click goes back one page if possible, or
 * else opens a confirmation dialog whose positive button ends the app.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class BackOrExitClickListener implements View.OnClickListener {
    /**
     * Left package-private because ExitConfirmListener reads it as pThis.pThis to set the result
     * before exiting.
     */
    final HtmlModeActivity pThis;

    public BackOrExitClickListener(HtmlModeActivity pThis) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(View v) {
        // With no history left, the dialog below replaces navigation.
        if (pThis.webView.canGoBack()) {
            pThis.webView.goBack();
        } else {
            // The positive button exits through ExitConfirmListener; cancel goes to
            // NoOpDialogListener, which only closes the dialog.
            new AlertDialog.Builder(pThis)
                    .setIcon(R.drawable.icon32x32)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.warnstring5)
                    .setPositiveButton(R.string.ensure, new ExitConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener())
                    .show();
        }
    }

}
