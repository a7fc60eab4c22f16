/*
 * Shows a long toast joining the app's error label and the WebView's error description;
 * ShowWebViewClient posts it to the activity's handler when a page fails to load.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

final class ErrorToastTask implements Runnable {
    private ShowWebViewClient owner;
    private String message;

    ErrorToastTask(ShowWebViewClient webviewclient, String s) {
        owner = webviewclient;
        message = s;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.holder.activity, owner.holder.activity.getString(R.string.wrong) + ": " + message, Toast.LENGTH_LONG).show();
    }
}
