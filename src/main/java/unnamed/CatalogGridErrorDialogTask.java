/*
 * Runnable posted when a load task fails. It shows a prompt dialog whose retry button reruns the
 * load through CatalogGridRetryListener. Its close button uses CloseScreenListener on the same
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * Shows the load error with retry and close buttons. The message is the exception's own text,
 * which may be null.
 */
final class CatalogGridErrorDialogTask implements Runnable {

	private Exception error;
	/**
	 * Package-visible so the retry listener can reach the load task's activity.
	 */
	final LoadTask owner;
	CatalogGridErrorDialogTask(LoadTask src, Exception e){
		owner=src;
		error=e;
	}
	@Override
	public final void run() {
		try {
			AlertDialog dialog = new AlertDialog.Builder(owner.activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry,
							new CatalogGridRetryListener(this))
					.setNegativeButton(R.string.close, new CloseScreenListener(owner.activity)).show();
		} catch (Exception e) {
		}
	}

}
