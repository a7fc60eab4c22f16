/*
 * Dialog button of the first-run dialog. Whichever button index was pressed, it starts an
 * AutoRegTask for the start-up monitor's activity.
 */
package unnamed;

import android.content.DialogInterface;

final class AutoRegClickListener implements DialogInterface.OnClickListener {
	private FirstRunDialogTask owner;

	AutoRegClickListener(FirstRunDialogTask owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new AutoRegTask(owner.monitor.activity).execute();
	}
}
