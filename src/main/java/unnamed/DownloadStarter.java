/*
 * Handles downloads started from the content page's WebView by showing a confirmation dialog
 * instead of downloading. Confirm hands the URL to DownloadConfirmListener, and cancel does
 * nothing. Only the URL is read; the user agent, MIME type, disposition and length are not.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class DownloadStarter implements DownloadListener {
    final ContentShowLayout holder;
    DownloadStarter(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(holder.activity).setIcon(R.drawable.icon32x32)
                .setTitle(R.string.prompt).setMessage(holder.activity.getString(R.string.warnstring3))
                .setPositiveButton(R.string.ensure, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
    }
}
