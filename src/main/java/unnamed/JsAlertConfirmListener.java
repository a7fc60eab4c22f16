package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of a web page's alert: it only closes the dialog.
 */
final class JsAlertConfirmListener implements DialogInterface.OnClickListener {
	JsAlertConfirmListener(FileChooserChromeClient2 owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
