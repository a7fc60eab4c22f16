/*
 * Cancel listener that dismisses the dialog that was cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
