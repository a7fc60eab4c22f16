/*
 * Dialog button handler that starts an AutoRegTask on the layout's activity, reached through the
 * owning LogoutClickListener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The auto-register button of the user-info dialog: the server makes an account.
 */
final class AutoRegisterListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	AutoRegisterListener(LogoutClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new AutoRegTask(owner.layout.activity).execute();
	}
}
