/*
 * Share button of the goods page: it builds an intent for ShareActivity from the goods data held
 * by the DetailDataUpdater and starts it from that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ShareActivity;

final class GoodsPageShareClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPageShareClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	/**
	 * Opens ShareActivity with the action item, the goods title and the first picture URL. This
	 * one does not report the click.
	 */
	public final void onClick(View view)
	{
    	// The intent is built with the activity's base context, but it is started through the
    	// activity itself.
    	Intent intent = new Intent(parent.activity.getBaseContext(), ShareActivity.class);
    	intent.putExtra("ActionItem",CommodityDetailPageActivity.getActionItem(parent.activity));
    	// The title and picture array are read without null checks, so goodsInfo and its
    	// pictureUrls must be loaded before this button can be tapped.
    	intent.putExtra("Title", parent.data.goodsInfo.title);
    	// An empty picture array sends "" so the ImageURL extra is always present.
    	if(parent.data.goodsInfo.pictureUrls.length>0)
    	{
        	intent.putExtra("ImageURL", parent.data.goodsInfo.pictureUrls[0]);
    	}
    	else
    	{
        	intent.putExtra("ImageURL", "");
    	}
        parent.activity.startActivity(intent);
	}
}
