/*
 * Handles a tap on the first detail tab: unless tab 1 is already current, it shows the progress
 * dialog and posts DetailAdapterUpdater to run 500 milliseconds later.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboPageOneClickListener implements View.OnClickListener {
	final WeiboDetailBinder owner;

	WeiboPageOneClickListener(WeiboDetailBinder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if(WeiboDetailPageActivity.getCurrentTab(owner.activity) != 1)
		{
			WeiboDetailPageActivity.getProgressDialog(owner.activity).show();
			WeiboDetailPageActivity.getHandler(owner.activity).postDelayed(new DetailAdapterUpdater(this), 500L);
		}
	}
}
