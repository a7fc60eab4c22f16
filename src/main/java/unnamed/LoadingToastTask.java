/*
 * Posted after a link starts loading in the background: it scrolls the content WebView to the top
 * and shows a long loading toast.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

final class LoadingToastTask implements Runnable {
    private ShowWebViewClient owner;

    LoadingToastTask(ShowWebViewClient webviewclient) {
        owner = webviewclient;
    }

    @Override
    public final void run() {
        owner.holder.activity.webView.scrollTo(0, 0);
        Toast.makeText(owner.holder.activity, owner.holder.activity.getString(R.string.loadingstring3), Toast.LENGTH_LONG).show();
    }
}
