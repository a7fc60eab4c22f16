/*
 * Runs on the UI thread and shows the message of the exception caught by a GalleryLoadTask. Retry
 * passes control to GalleryRetryListener and Close uses NoOpDialogListener. Any exception thrown
 * while building or showing the dialog is caught and ignored.
 */
package unnamed;

import android.app.AlertDialog;

final class GalleryRetryDialog implements Runnable {
	final GalleryLoadTask owner;
	private Exception error;

	GalleryRetryDialog(GalleryLoadTask GalleryLoadTask, Exception exception) {
		this.owner = GalleryLoadTask;
		this.error = exception;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(owner.activity)
					.setIcon(com.calnonix.jiuyuan.client1869440.R.drawable.icon32x32)
					.setTitle(com.calnonix.jiuyuan.client1869440.R.string.prompt)
					.setMessage(error.getMessage())
					.setPositiveButton(com.calnonix.jiuyuan.client1869440.R.string.retry, new GalleryRetryListener(this))
					.setNegativeButton(com.calnonix.jiuyuan.client1869440.R.string.close, new NoOpDialogListener())
					.show();
		} catch (Exception e) {
		}
	}
}
