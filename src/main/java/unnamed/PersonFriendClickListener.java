/*
 * On click, runs the friend counter's action from the updater's host activity; PersonProfile
 * always creates the counter, though its action may be null.
 */
package unnamed;

import android.view.View;

/**
 * The friends counter of a person page opens the list it counts.
 */
final class PersonFriendClickListener implements View.OnClickListener {
	private PersonDetailUpdater updater;
	private PersonProfile profile;

	PersonFriendClickListener(PersonDetailUpdater updater, PersonProfile profile) {
		this.updater = updater;
		this.profile = profile;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(updater.hostActivity, profile.friendCount.action);
	}
}
