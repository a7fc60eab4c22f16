/*
 * Remark view tap handler for the goods detail page. It reaches the activity and context through a
 * DetailDataUpdater.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageRemarkClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPageRemarkClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	/**
	 * Attached to the remark view. Reports the click, then starts the stored remark action.
	 */
	public final void onClick(View view)
	{
		CommodityDetailPageActivity.reportClick(parent.activity);
		// The remark action is looked up at click time and started with the updater's context
		// rather than the activity.
		ActionIntents.startAction(parent.context, CommodityDetailPageActivity.getRemarkAction(parent.activity));
	}
}
