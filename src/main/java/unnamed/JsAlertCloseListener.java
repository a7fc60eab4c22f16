package unnamed;

import android.content.DialogInterface;

final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	JsAlertCloseListener(FileChooserChromeClient owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
