/*
 * Buy button handler that reaches the goods detail activity and context through a
 * DetailDataUpdater. The buy action is read from the activity when clicked, not when the listener
 * is made.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageBuyClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPageBuyClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	/**
	 * Reports the click, then starts the buy action stored on the activity.
	 */
	public final void onClick(View view)
	{
		// The click is reported before the action starts.
		CommodityDetailPageActivity.reportClick(parent.activity);
		ActionIntents.startAction(parent.context, CommodityDetailPageActivity.getBuyAction(parent.activity));
	}
}
