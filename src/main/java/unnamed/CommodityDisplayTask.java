/*
 * Runs on the handler after a successful commodity load. It fills the menu bar and the HTML title,
 * then clears the loading flag so that another load can start.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class CommodityDisplayTask implements Runnable{
	private CommodityLoadTask owner;
	CommodityDisplayTask(CommodityLoadTask owner){
		this.owner=owner;
	}
	public void run() {
		// No null check is needed here because CommodityLoadTask posts this only after storing a
		// page whose result succeeded. Inner mode writes to ContentActivityGroup's shared views.
		if(!CommodityDetailPageActivity.isInnerMode(owner.activity)){
			owner.activity.menuBar.setlistAdapter(owner.activity, CommodityDetailPageActivity.getPage(owner.activity).menuItems);
			owner.activity.titleText.setText(Html.fromHtml(CommodityDetailPageActivity.getPage(owner.activity).title));
		}else{
			ContentActivityGroup.menuBar.setlistAdapter(owner.activity, CommodityDetailPageActivity.getPage(owner.activity).menuItems);
			ContentActivityGroup.titleText.setText(Html.fromHtml(CommodityDetailPageActivity.getPage(owner.activity).title));
		}
		CommodityDetailPageActivity.setLoading(owner.activity, false);
	}
}
