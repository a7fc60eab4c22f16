/*
 * Returns to the main activity when its menu item is tapped, starting it from the adapter's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.main;

final class BackHomeClickListener implements View.OnClickListener {
	private MenuBarAdapter adapter;

	BackHomeClickListener(MenuBarAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		// CLEAR_TOP finishes every activity above an existing main instance, and SINGLE_TOP lets
		// that instance be reused instead of recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
