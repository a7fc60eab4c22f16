package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit question on the first page: the app stays.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(BackOrExitClickListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
