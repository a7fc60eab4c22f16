/*
 * Shows a long toast on the web page's activity that joins the localized R.string.wrong prefix, a
 * colon and the error description it was given.
 */
package unnamed;

import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

final class ErrorToastRunnable implements Runnable {
	private WebPageClient owner;
	private String message;

	ErrorToastRunnable(WebPageClient owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.wrong) + ": " + message,1).show();
	}
}
