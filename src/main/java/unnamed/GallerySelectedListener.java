/*
 * Reacts to the gallery's current item. The surrounding layout stays touchable only while the
 * first item is shown, and a background load of the next page starts when the last item of the
 * loaded pages is reached.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class GallerySelectedListener implements AdapterView.OnItemSelectedListener {
	private GalleryView view;
	
	GallerySelectedListener(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		if ( this.view.activity.innerMode ) {
			if (position==0) {
			 	ContentActivityGroup.contentLayout.setTouchable(true);
			 	this.view.activity.mainview.setTouchable( true );
			 }
			 else{
			 	ContentActivityGroup.contentLayout.setTouchable(false);
			 	this.view.activity.mainview.setTouchable( false );
			 }
		} else {
			if ( position == 0 )
				this.view.activity.mainview.setTouchable( true );
			 else
				this.view.activity.mainview.setTouchable( false );
		}
		//每次翻到最后一个位置时，才尝试新起线程去列出列表
		if ( (this.view.activity.pageResult.items.size()*this.view.activity.currentPage - 1 )== position && this.view.activity.currentPage < this.view.activity.pageCount && !this.view.activity.loading ){	
			// Example: with 10 items per page and currentPage 2, selecting position 19 turns
			// reload off, moves to page 3 and starts the load task, provided currentPage is below
			// pageCount and no load is running.
			CListGalleryActivity.setReload(this.view.activity, false);
			this.view.activity.currentPage ++;	
			new Thread(CListGalleryActivity.getLoadTask(this.view.activity)).start();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
