/*
 * Click handler for a bottom grid cell that starts the cell's action item on the grid adapter's
 * activity.
 */
package unnamed;

import android.view.View;

final class BottomGridItemClickListener implements View.OnClickListener {
	private GridAdapter adapter;
	private ActionItem item;

	BottomGridItemClickListener(GridAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionIntents.startAction(adapter.activity, item);
	}
}
