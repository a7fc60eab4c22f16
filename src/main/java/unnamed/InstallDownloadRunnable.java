/*
 * Does blocking file and network work in run, then posts a Runnable to the holder's handler. That
 * Runnable dismisses the progress dialog and sends message 2 on the handler's thread.
 */
package unnamed;

import java.io.FileOutputStream;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * Downloads the pay plug-in to destPath, then hands the path to the install offer (message 2).
 * A failed download only ends the progress.
 */
final class InstallDownloadRunnable implements Runnable {
	private InstallDialogHolder holder;
	private String destPath;

	InstallDownloadRunnable(InstallDialogHolder holder, String destPath) {
		this.holder = holder;
		this.destPath = destPath;
	}

	public final void run() {
		boolean done = false;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(destPath);
			FileDownloader.download(holder.context, holder.context.getString(R.string.alipay_plugin_url), out);
			// done becomes true only when download returns without throwing.
			done = true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception closing) {
			}
		}
		// Copied into a final local so that the anonymous Runnable can read it.
		final boolean downloaded = done;
		holder.handler.post(new Runnable() {
			public void run() {
				// progressDialog is checked because it may be null if no progress was shown.
				if (holder.progressDialog != null) {
					holder.progressDialog.dismiss();
				}
				if (downloaded) {
					// destPath travels as the message's object to the handler's case for message
					// 2.
					holder.handler.obtainMessage(2, destPath).sendToTarget();
				}
			}
		});
	}
}
