/*
 * Hides the owning view's activity menu bar on every touch event that reaches the view, including
 * each move; hide() returns at once when the bar is already hidden, so repeated events cost
 * nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;

/**
 * Hides the menu bar on any touch and returns false so the touch still reaches the view.
 */
final class AccountTitleTouchListener implements View.OnTouchListener {
	private AccountManageView owner;

	AccountTitleTouchListener(AccountManageView a, ManageAccountActivity c) {
		owner = a;
	}

	@Override
	public final boolean onTouch(android.view.View v, MotionEvent event) {
		owner.activity.menuBar.hide();
		return false;
	}
}
