/*
 * Click listener that first hides the adapter's menu bar, then opens the option list screen from
 * the adapter's activity with an explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

final class MenuBarOptionClickListener implements View.OnClickListener {
	private BaseMenuBarAdapter adapter;

	MenuBarOptionClickListener(BaseMenuBarAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.menuBar.hide();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class));
	}
}
