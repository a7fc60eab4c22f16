/*
 * Handles a tap on one related-goods cell. It first reports the click through the adapter's detail
 * activity, then starts the item's action with the adapter's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsItemClickListener
implements android.view.View.OnClickListener
{

	private GoodsGridAdapter adapter;
	private GoodsItemData goods;
	
	GoodsItemClickListener(GoodsGridAdapter goodsgridadapter, GoodsItemData goodsitemdata)
	{
		adapter = goodsgridadapter;
		goods = goodsitemdata;
	}

	public final void onClick(View view)
	{
		CommodityDetailPageActivity.reportClick(adapter.activity);
		ActionIntents.startAction((Context)adapter.context, goods.action);
	}
}
