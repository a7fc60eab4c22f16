/*
 * Handles a tap on the second detail tab: unless tab 2 is already current, it shows the progress
 * dialog and runs WeiboPageLoadRunnable on the handler 500 milliseconds later.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboPageTwoClickListener implements View.OnClickListener {
	final WeiboDetailBinder owner;

	WeiboPageTwoClickListener(WeiboDetailBinder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if(WeiboDetailPageActivity.getCurrentTab(owner.activity) != 2)
		{
			WeiboDetailPageActivity.getProgressDialog(owner.activity).show();
			WeiboDetailPageActivity.getHandler(owner.activity).postDelayed(new WeiboPageLoadRunnable(this), 500L);
		}
	}
}
