/*
 * Hides the user info screen's menu bar whenever its title bar is touched, and returns false so
 * the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

final class UserInfoTitleTouchListener implements View.OnTouchListener {
	private UserInfoLayout owner;

	UserInfoTitleTouchListener(UserInfoLayout owner, UserInfoActivity activity) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		owner.activity.menuBar.hide();
		return false;
	}
}
