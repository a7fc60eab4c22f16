/*
 * Intercepts WebView download requests and asks before going on. The confirm button passes this
 * listener and the url to DownloadConfirmListener, while the cancel button gets a listener that
 * does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebDownloadListener implements DownloadListener
{
	
	/**
	 * Supplies the activity the dialog is shown over; the activity argument to the constructor is
	 * not kept.
	 */
	final WebPageLayout layout;
	
	
	WebDownloadListener(WebPageLayout layout,WebActivity activity)
	{
		this.layout = layout;
	}

	/**
	 * Every page download asks for confirmation first; only the url is passed on, so user agent,
	 * disposition, MIME type and length are not used.
	 */
	@Override
	public final void onDownloadStart(final String url,final String userAgent,final String contentDisposition,final String mimetype,final long contentLength)
	{
		// 下载前请用户确认
		new AlertDialog.Builder(this.layout.activity)
        .setIcon(R.drawable.icon32x32)
        .setTitle(R.string.prompt)
        .setMessage(R.string.warnstring3)
        .setPositiveButton(R.string.ensure, 
        		new DownloadConfirmListener(this, url))
        .setNegativeButton(R.string.cancel,
        		new NoOpDialogListener())
        .show();
	}
	
	
	
	
}
