/*
 * Hides the registration screen's menu bar whenever the title bar is touched, returning false so
 * the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class RegTitleTouchListener implements View.OnTouchListener {
	private RegLayout owner;

	RegTitleTouchListener(RegLayout owner, RegActivity activity) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		owner.activity.menuBar.hide();
		return false;
	}
}
