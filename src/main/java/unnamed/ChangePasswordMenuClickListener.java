/*
 * Menu-button handler for the change-password screen that toggles the activity's menu bar, reached
 * through the layout rather than the unused activity argument.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;

final class ChangePasswordMenuClickListener implements View.OnClickListener {

	ChangePasswordMenuClickListener(ChangePasswordLayout changePasswordLayout,
			ChangePasswordActivity activity) {
		layout = changePasswordLayout;
	}

	@Override
	public void onClick(View view) {
		layout.activity.menuBar.toggle();	
	}
	
	private ChangePasswordLayout layout;
	

}
