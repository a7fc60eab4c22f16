/*
 * Toggles the activity's menu bar between shown and hidden each time the registration screen's
 * menu button is clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class RegMenuListener implements View.OnClickListener {
	private RegLayout owner;

	RegMenuListener(RegLayout owner, RegActivity activity) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
// 点击显示或者消失主菜单
		owner.activity.menuBar.toggle();
	}
}
