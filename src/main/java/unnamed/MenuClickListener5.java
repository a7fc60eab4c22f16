package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class MenuClickListener5 implements View.OnClickListener {
	
	private DetailShopView host;

	MenuClickListener5(DetailShopView dv,CommodityDetailPageActivity activity) {
		host=dv;
	}

	public final void onClick(View v) {
		host.activity.menuBar.toggle();
	}
}
