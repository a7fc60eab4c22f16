package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of a server action's error: only the dialog goes.
 */
final class DismissListener implements DialogInterface.OnClickListener {
	DismissListener(ErrorDialogRunnable owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
