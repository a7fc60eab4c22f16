package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of an alert in HTML mode: it only closes the dialog.
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {
	CloseDialogListener(HtmlModeChromeClient owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
