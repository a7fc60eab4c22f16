/*
 * Dismisses the dialog it is attached to and nothing more. The task passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the shake error dialog; the screen is ready for the next shake. */
final class ShakeErrorCloseClickListener implements DialogInterface.OnClickListener {

	ShakeErrorCloseClickListener(ShakeErrorDialogTask task) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
