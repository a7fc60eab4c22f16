/*
 * Opens the full-image viewer for one gallery row: the click first calls
 * CListFullActivity.onListClick on the adapter's activity, then starts ImageViewerActivity for the
 * row's sourceId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

final class ImageViewerClickListener implements View.OnClickListener{
	private ListItemAdapter adapter;
    private GalleryItem item;
    ImageViewerClickListener(ListItemAdapter adapter, GalleryItem item){
    	this.adapter = adapter;
        this.item = item;
    }

	@Override
	public final void onClick(View view){
      CListFullActivity.onListClick(this.adapter.activity);
      Intent intent = new Intent(this.adapter.activity, ImageViewerActivity.class);
      // The id goes under the "SourceID" extra key. The adapter binds this listener only when
      // sourceId is non-empty.
      intent.putExtra("SourceID", this.item.sourceId);
      this.adapter.activity.startActivity(intent);
    }
}
