/*
 * Dialog click listener whose onClick body is empty; any effect comes from the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button (cancel, close, later, OK) that only closes its dialog.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}
}
