/*
 * Negative button of the pay plug-in's install dialog, which is kept in InstallDialogHolder.
 */
package unnamed;

import android.content.DialogInterface;

/** Declines the plug-in: the offer closes and nothing is paid. */
final class InstallCancelListener implements DialogInterface.OnClickListener {
	private InstallDialogHolder holder;

	InstallCancelListener(InstallDialogHolder holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// After dismissing, the holder's reference is cleared so it no longer points at a closed
		// dialog.
		holder.dialog = null;
	}
}
