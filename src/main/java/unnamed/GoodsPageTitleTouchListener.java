/*
 * Touch listener on the goods page title that reaches the menu bar through the DetailShopView's
 * activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageTitleTouchListener implements View.OnTouchListener {
	
	private DetailShopView host;

	GoodsPageTitleTouchListener(DetailShopView dv,CommodityDetailPageActivity activity) {
		host=dv;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Every touch event, whether down, move or up, calls hide. Returning false leaves the
		// event unconsumed for other handlers.
		host.activity.menuBar.hide();

		return false;
	}
}
