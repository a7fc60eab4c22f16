package unnamed;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	private MenuBarAdapter2 adapter;
	private MenuItem2 item;

	MenuItemClickListener(MenuBarAdapter2 adapter, MenuItem2 item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.menuBar.hide();
		ActionIntents.startAction(adapter.activity, item);
	}
}
