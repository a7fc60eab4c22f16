/*
 * Starts ManageAccountActivity from the adapter's activity when the view is clicked, keeping the
 * adapter only to reach that activity at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;

/**
 * The options' account row opens the account menu.
 */
final class AccountClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	AccountClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, ManageAccountActivity.class));
	}
}
