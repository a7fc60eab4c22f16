/*
 * Turns a tap on a gallery item into an action. It checks the position against the activity's item
 * list and picks that item's first action marked selected, or its first action if none is. It then
 * cancels any running load and starts the action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

final class GalleryItemClickHandler implements AdapterView.OnItemClickListener{
	private GalleryView view;
	
	GalleryItemClickHandler(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// Out-of-range positions, including any tap while the list is empty, are ignored.
		if ( CListGalleryActivity.getItemList(this.view.activity).size() <= 0 || CListGalleryActivity.getItemList(this.view.activity).size() <= position )
			return;
		final GalleryItem item = (GalleryItem) CListGalleryActivity.getItemList(this.view.activity).get(position);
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
    		CListGalleryActivity.cancelLoading(this.view.activity);
    		ActionIntents.startAction(this.view.activity, mI);
    	}		
	}	
}
