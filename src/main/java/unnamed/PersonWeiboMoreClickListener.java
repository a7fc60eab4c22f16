/*
 * On click, runs the list's moreLink action from the updater's host activity; moreLink is null
 * when the answer had none.
 */
package unnamed;

import android.view.View;

/**
 * "More" under a person's posts opens the next page of them.
 */
final class PersonWeiboMoreClickListener implements View.OnClickListener {
	private PersonDetailUpdater updater;
	private PersonWeiboList list;

	PersonWeiboMoreClickListener(PersonDetailUpdater updater, PersonWeiboList list) {
		this.updater = updater;
		this.list = list;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(updater.hostActivity, list.moreLink);
	}
}
