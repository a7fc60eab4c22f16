/*
 * On click, runs the posts counter's action from the updater's host activity; PersonProfile always
 * creates the counter, though its action may be null.
 */
package unnamed;

import android.view.View;

/**
 * The posts counter of a person page opens the list it counts.
 */
final class PersonWeiboClickListener implements View.OnClickListener {
	private PersonDetailUpdater updater;
	private PersonProfile profile;

	PersonWeiboClickListener(PersonDetailUpdater updater, PersonProfile profile) {
		this.updater = updater;
		this.profile = profile;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(updater.hostActivity, profile.weiboCount.action);
	}
}
