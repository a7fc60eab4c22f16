/*
 * Redraws the commodity page's menu list and HTML title from the page that is already loaded. It
 * does nothing while no page has been set.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class CommodityDetailRefreshTask implements Runnable{
	private CommodityDetailPageActivity activity;
	public CommodityDetailRefreshTask(CommodityDetailPageActivity activity){
		this.activity=activity;
	}
	public void run(){
		if(CommodityDetailPageActivity.getPage(activity)!=null){
			// In inner mode the menu bar and title are ContentActivityGroup's static views, not
			// the activity's own.
			if(!CommodityDetailPageActivity.isInnerMode(activity)){
				activity.menuBar.setlistAdapter(activity, CommodityDetailPageActivity.getPage(activity).menuItems);
				activity.titleText.setText(Html.fromHtml(CommodityDetailPageActivity.getPage(activity).title));
			}else{
				ContentActivityGroup.menuBar.setlistAdapter(activity, CommodityDetailPageActivity.getPage(activity).menuItems);
				ContentActivityGroup.titleText.setText(Html.fromHtml(CommodityDetailPageActivity.getPage(activity).title));
			}
		}
	}
}
