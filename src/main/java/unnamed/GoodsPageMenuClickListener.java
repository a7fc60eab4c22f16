/*
 * Menu button handler for the goods detail view. It toggles the menu bar of the activity held by
 * the DetailShopView; the activity argument is not kept.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageMenuClickListener implements View.OnClickListener {
	
	private DetailShopView host;

	GoodsPageMenuClickListener(DetailShopView dv,CommodityDetailPageActivity activity) {
		host=dv;
	}

	public final void onClick(View v) {
		host.activity.menuBar.toggle();
	}
}
