/*
 * Picture tap handler for the goods detail page, holding a DetailDataUpdater for access to its
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;
import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

/**
 * Reports the click, then opens AlbumActivity with the picture URL array under "piclist".
 */
final class GoodsPagePictureClickListener
implements android.view.View.OnClickListener
{

	private DetailDataUpdater parent;
	
	GoodsPagePictureClickListener(DetailDataUpdater dataupdater)
	{
		parent = dataupdater;
	}

	public final void onClick(View view)
	{
		CommodityDetailPageActivity.reportClick(parent.activity);
		// AlbumActivity is started from the page activity, so it opens above the goods page and
		// Back returns there.
		Intent intent = new Intent(parent.activity,AlbumActivity.class);
		// The URLs are read from the activity at click time.
		intent.putExtra("piclist",CommodityDetailPageActivity.getPictureUrls(parent.activity));
        parent.activity.startActivity(intent);
	}
}
