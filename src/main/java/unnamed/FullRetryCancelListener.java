package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of the full list's load-error dialog only closes the dialog.
 */
final class FullRetryCancelListener implements DialogInterface.OnClickListener {
	FullRetryCancelListener(FullRetryDialog owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
