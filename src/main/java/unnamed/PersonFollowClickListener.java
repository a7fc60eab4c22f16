/*
 * On click, runs the follow counter's action from the updater's host activity; PersonProfile
 * always creates the counter, though its action may be null.
 */
package unnamed;

import android.view.View;

/**
 * The follows counter of a person page opens the list it counts.
 */
final class PersonFollowClickListener implements View.OnClickListener {
	private PersonDetailUpdater updater;
	private PersonProfile profile;

	PersonFollowClickListener(PersonDetailUpdater updater, PersonProfile profile) {
		this.updater = updater;
		this.profile = profile;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(updater.hostActivity, profile.followCount.action);
	}
}
