/*
 * Back-button handler for the shake screen that finishes the activity held by the layout; the
 * activity argument is not kept.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CShakeActivity;

final class ShakeBackClickListener implements View.OnClickListener {

	ShakeBackClickListener(ShakeLayout shakeLayout,
			CShakeActivity activity) {
		layout = shakeLayout;
	}

	@Override
	public void onClick(View view) {
		layout.activity.finish();	
	}

	private ShakeLayout layout;
	

}
