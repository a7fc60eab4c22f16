/*
 * Hides the menu bar and returns to the main activity; CLEAR_TOP with SINGLE_TOP brings an
 * existing instance forward, finishing activities above it, instead of stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.main;

final class MenuBarBackHomeClickListener implements View.OnClickListener {
	private BaseMenuBarAdapter adapter;

	MenuBarBackHomeClickListener(BaseMenuBarAdapter adapter) {
		super();

		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.menuBar.hide();

		Intent intent = new Intent(adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
