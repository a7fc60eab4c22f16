package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class BackClickListener4 implements View.OnClickListener {
	
	private DetailShopView host;

	BackClickListener4(DetailShopView dv,CommodityDetailPageActivity activity) {
		host=dv;
	}

	public final void onClick(View v) {
		host.activity.finish();
	}
}
