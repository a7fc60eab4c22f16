/*
 * On click, starts the stored button's action item from the updater's host activity through
 * ActionIntents.
 */
package unnamed;

import android.view.View;

/**
 * The follow or message button of a person page runs its action.
 */
final class PersonActionClickListener implements View.OnClickListener {
	private PersonDetailUpdater updater;
	private PersonActionButton button;

	PersonActionClickListener(PersonDetailUpdater updater, PersonActionButton button) {
		this.updater = updater;
		this.button = button;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(updater.hostActivity, button.action);
	}
}
