/*
 * Back button handler for the registration screen; it finishes the registration activity without
 * saving anything.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class RegBackListener implements View.OnClickListener {
	private RegLayout owner;

	RegBackListener(RegLayout owner, RegActivity activity) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
