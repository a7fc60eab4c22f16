/*
 * Menu-button handler for the shake screen that toggles the activity's menu bar, reached through
 * the layout.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;

final class ShakeMenuClickListener implements View.OnClickListener {

	ShakeMenuClickListener(ShakeLayout shakeLayout,
			CShakeActivity activity) {
		layout = shakeLayout;
	}

	@Override
	public void onClick(View view) {
		layout.activity.menuBar.toggle();	
	}
	private ShakeLayout layout;
	

}
