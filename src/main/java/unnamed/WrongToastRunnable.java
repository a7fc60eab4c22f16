/*
 * Shows a long toast on the client's activity, made of the R.string.wrong text, ": " and the error
 * description passed in by HtmlModeWebViewClient.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

final class WrongToastRunnable implements Runnable {
    private HtmlModeWebViewClient pThis;
    private String text;

    WrongToastRunnable(HtmlModeWebViewClient pThis, String text) {
        this.pThis = pThis;
        this.text = text;
    }

    public final void run() {
        Toast.makeText(pThis.activity, pThis.activity.getString(R.string.wrong) + ": " + text, Toast.LENGTH_LONG).show();
    }
}
