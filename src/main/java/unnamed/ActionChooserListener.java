/*
 * Maps a tapped dialog row to the item at the same index in menuItems and starts it through
 * ActionIntents. The row list holds one more entry than the items, which is Cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A row of the action chooser starts its item; the last row is Cancel.
 */
final class ActionChooserListener implements DialogInterface.OnClickListener {
	private CharSequence[] rows;
	private Activity activity;
	private ArrayList menuItems;

	ActionChooserListener(CharSequence[] rows, Activity activity, ArrayList menuItems) {
		this.rows = rows;
		this.activity = activity;
		this.menuItems = menuItems;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// With three items there are four rows, so Cancel is index 3, fails 3 < 3, and starts
		// nothing.
		if (which < menuItems.size()) {
			ActionIntents.startAction(activity, (ActionItem) menuItems.get(which));
		}
	}
}
