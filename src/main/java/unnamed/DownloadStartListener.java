/*
 * Handles a WebView download request by asking the user first: a dialog with the app icon and a
 * warning offers confirm, which hands this listener and the URL to MainDownloadConfirmListener, or
 * cancel, which does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

public final class DownloadStartListener implements DownloadListener {
	final main mainActivity;

	public DownloadStartListener(main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		AlertDialog.Builder ab = new AlertDialog.Builder(mainActivity);
		ab.setIcon(R.drawable.icon32x32);
		ab.setTitle(R.string.prompt).setMessage(R.string.warnstring3)
				.setPositiveButton(R.string.ensure,
						new MainDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel,
						new NoOpDialogListener()).show();
	}

}
