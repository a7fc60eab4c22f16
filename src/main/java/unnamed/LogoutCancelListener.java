package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in the log-out dialog: the user stays logged in.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	LogoutCancelListener(LogoutClickListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
