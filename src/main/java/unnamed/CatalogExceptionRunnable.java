/*
 * Runnable that shows an error as a prompt dialog on the catalog listener's activity. The
 * exception's message is the text, and the close button has no listener, so it only dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * The error that kept a linked spinner's options from loading.
 */
final class CatalogExceptionRunnable implements Runnable {
	private CatalogSelectedListener listener;
	private Exception error;

	CatalogExceptionRunnable(CatalogSelectedListener listener, Exception error) {
		this.listener = listener;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(listener.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(error.getMessage()).setNegativeButton(R.string.close, null).show();
	}
}
