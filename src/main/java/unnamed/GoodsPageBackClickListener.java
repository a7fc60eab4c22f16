/*
 * Back button handler for the goods detail view. It finishes the activity held by the
 * DetailShopView and drops the activity argument.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageBackClickListener implements View.OnClickListener {
	
	private DetailShopView host;

	GoodsPageBackClickListener(DetailShopView dv,CommodityDetailPageActivity activity) {
		host=dv;
	}

	public final void onClick(View v) {
		host.activity.finish();
	}
}
