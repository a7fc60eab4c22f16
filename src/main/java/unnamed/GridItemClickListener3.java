package unnamed;

import android.view.View;

final class GridItemClickListener3 implements View.OnClickListener {
	private GridAdapter adapter;
	private MenuItem2 item;

	GridItemClickListener3(GridAdapter adapter, MenuItem2 item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionIntents.startAction(adapter.activity, item);
	}
}
