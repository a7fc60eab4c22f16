/*
 * Toggles the activity's menu bar between shown and hidden each time the user info screen's menu
 * button is clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

final class UserInfoMenuListener implements View.OnClickListener {
	private UserInfoLayout owner;

	UserInfoMenuListener(UserInfoLayout owner, UserInfoActivity activity) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
// 点击显示或者消失主菜单
		owner.activity.menuBar.toggle();
	}
}
