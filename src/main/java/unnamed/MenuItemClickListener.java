/*
 * Click listener for one menu entry: it hides the adapter's menu bar, then runs the entry's action
 * item through ActionIntents from the adapter's activity.
 */
package unnamed;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	private BaseMenuBarAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(BaseMenuBarAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.menuBar.hide();
		ActionIntents.startAction(adapter.activity, item);
	}
}
