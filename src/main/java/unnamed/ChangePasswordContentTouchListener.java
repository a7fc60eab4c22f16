/*
 * Touch handler on the change-password content area that hides the activity's menu bar whenever
 * the area is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;

final class ChangePasswordContentTouchListener  implements View.OnTouchListener {

	ChangePasswordContentTouchListener(ChangePasswordLayout changePasswordLayout,
			ChangePasswordActivity activity) {
		layout = changePasswordLayout;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		layout.activity.menuBar.hide();
		// Returning false leaves the event unconsumed, so normal handling of the touch still runs
		// after the menu is hidden.
		return false;

	}
	
	private ChangePasswordLayout layout;
	

}
