/*
 * Opens an account action from the manage-account list: the tapped position picks the target
 * activity, which is started from the owning view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;
import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;
import com.calnonix.jiuyuan.client1869440.LoginActivity;
import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;
import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private AccountManageView owner;

	ManageAccountItemClickListener(AccountManageView accountManageView, ManageAccountActivity c) {
		owner = accountManageView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Positions 0 to 3 open the username, password, login and user info screens, in that
		// order.
		switch (position) {
		case 0:
			intent.setClass(owner.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(owner.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(owner.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(owner.activity, UserInfoActivity.class);
			break;
		default:
			break;
		}
		owner.activity.startActivity(intent);
	}
}
