package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * The server's message when it has no options for the value chosen.
 */
final class CatalogMessageRunnable implements Runnable {
	private CatalogSelectedListener listener;
	private String message;

	CatalogMessageRunnable(CatalogSelectedListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	public final void run() {
		new AlertDialog.Builder(listener.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNegativeButton(R.string.close, null).show();
	}
}
