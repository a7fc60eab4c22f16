/*
 * Click listener for the goods page's shop block; it reaches the activity and context through the
 * DetailDataUpdater it was built with.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageShopClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPageShopClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	/**
	 * Attached to the shop info block. Reports the click, then starts the stored shop action.
	 */
	public final void onClick(View view)
	{
		// Reporting comes first, so the click is counted even if starting the shop action throws.
		CommodityDetailPageActivity.reportClick(parent.activity);
		ActionIntents.startAction(parent.context, CommodityDetailPageActivity.getShopAction(parent.activity));
	}
}
