/*
 * Shows a registration failure message as a long toast in the registration activity; as a Runnable
 * it can be posted to the UI thread from a worker.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.RegActivity;

/**
 * A refused registration, e.g. a taken name: the server's message.
 */
final class RegFailureRunnable implements Runnable {
	private RegActivity activity;
	private String message;

	RegFailureRunnable(RegActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
