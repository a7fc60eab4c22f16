/*
 * Click handler for one action row in the full list's menu bar. It hides the activity's menu bar
 * first, then starts the row's action through ActionIntents.
 */
package unnamed;

import android.view.View;

/**
 * A page action in the full list's menu bar: the bar closes and the action runs.
 */
final class ActionItemListener implements View.OnClickListener {
	private ActionAdapter adapter;
	private ActionItem item;

	ActionItemListener(ActionAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.activity.menuBar.hide();
		ActionIntents.startAction(adapter.activity, item);
	}
}
