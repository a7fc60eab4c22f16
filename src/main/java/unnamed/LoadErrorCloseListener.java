/*
 * Reaches the activity through the LoadErrorDialogTask's owner, the same path the goods page's
 * Retry listener uses.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of the goods page's load-error dialog: the screen closes.
 */
final class LoadErrorCloseListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogTask owner;

	LoadErrorCloseListener(LoadErrorDialogTask owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.finish();
	}
}
