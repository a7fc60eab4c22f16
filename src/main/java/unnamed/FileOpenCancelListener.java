/*
 * Closes the dialog that asks to confirm a picked file and does nothing else; the owner passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" on the chosen file: the list stays.
 */
final class FileOpenCancelListener implements DialogInterface.OnClickListener {
	FileOpenCancelListener(FileItemClickListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
