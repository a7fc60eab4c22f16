/*
 * Click listener for the goods page's second action; it reaches the activity and context through
 * the DetailDataUpdater it was built with.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageSecondActionClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPageSecondActionClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	/**
	 * Attached to the bottom bar button. Reports the click, then starts the stored second action.
	 */
	public final void onClick(View view)
	{
		// The click is reported before the action starts, so it is counted even if starting the
		// action throws.
		CommodityDetailPageActivity.reportClick(parent.activity);
		ActionIntents.startAction(parent.context, CommodityDetailPageActivity.getSecondAction(parent.activity));
	}
}
