/*
 * Back-button handler for the change-password screen that finishes the activity held by the
 * layout; the activity argument itself is not stored.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;

final class ChangePasswordBackClickListener implements View.OnClickListener {

	ChangePasswordBackClickListener(ChangePasswordLayout changePasswordLayout,
			ChangePasswordActivity activity) {
		layout = changePasswordLayout;
	}

	@Override
	public void onClick(View view) {
		layout.activity.finish();		
	}
	
	private ChangePasswordLayout layout;
	

}
