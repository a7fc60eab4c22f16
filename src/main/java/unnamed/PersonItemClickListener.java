/*
 * On click, starts the post row's action item from the adapter's context through ActionIntents.
 */
package unnamed;

import android.view.View;

/**
 * A row of a person's posts opens that post.
 */
final class PersonItemClickListener implements View.OnClickListener {
	private PersonDetailAdapter adapter;
	private PersonWeiboItem item;

	PersonItemClickListener(PersonDetailAdapter adapter, PersonWeiboItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionIntents.startAction(adapter.context, item.action);
	}
}
