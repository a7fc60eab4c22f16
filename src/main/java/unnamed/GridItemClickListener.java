/*
 * Handles a tap on a shop grid cell. It takes the item's first action marked selected, or its
 * first action if none is, cancels the grid activity's loading and starts that action; items
 * without actions are ignored.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridItemClickListener implements android.view.View.OnClickListener{
	private ShopGridAdapter adapter;
	private GalleryItem item;
	
	GridItemClickListener(ShopGridAdapter adapter, final GalleryItem item){
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		if ( item.actions == null || item.actions.size() <= 0 )
			return;
		ActionItem mI = (ActionItem)item.actions.get( 0 );
		for (int i = 0; i < item.actions.size(); i++){
			if ( ((ActionItem)item.actions.get(i)).selected ) {
				mI = (ActionItem)item.actions.get(i);
				break;
			}
		}
    	if ( mI != null ) {
    		CListGridImgTxtActivity.cancelLoading(adapter.activity);
    		ActionIntents.startAction(adapter.activity, mI);
    	}
	}
}
