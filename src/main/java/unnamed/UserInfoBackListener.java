/*
 * Back button handler for the user info screen; it finishes the activity without setting a result.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

final class UserInfoBackListener implements View.OnClickListener {
	private UserInfoLayout owner;

	UserInfoBackListener(UserInfoLayout owner, UserInfoActivity activity) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
