/*
 * Intercepts a download started in the HTML view and asks the user to confirm it in a dialog
 * before anything is fetched.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class HtmlDownloadListener implements DownloadListener {
	
	final HtmlModeActivity activity;
	
	public HtmlDownloadListener(HtmlModeActivity a) {
		activity = a;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only the URL reaches the confirm listener; the user agent, content disposition, MIME
		// type and length are not used here.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(R.string.warnstring3)
				.setPositiveButton(R.string.ensure, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
	}
}
