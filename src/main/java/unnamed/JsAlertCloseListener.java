/*
 * Answers the alert's JsResult with confirm when its button is clicked. A JsResult needs an answer
 * before the page's script can go on.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * "Close" of a web page's alert: it confirms the alert, so the page's script goes on.
 */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	private JsResult result;

	JsAlertCloseListener(JsResult result) {
		this.result = result;
	}

	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
