package unnamed;

import android.view.View;

final class GridItemClickListener3 implements View.OnClickListener {
	private GridAdapter adapter;
	private ActionItem item;

	GridItemClickListener3(GridAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionIntents.startAction(adapter.activity, item);
	}
}
