/*
 * Opens the dialog image viewer for a weibo row's own picture. It calls onListClick on the
 * activity first and passes the picture URL as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;

final class PictureClickListener implements View.OnClickListener{
	private ListItemAdapter adapter;
    private GalleryItem item;
    PictureClickListener(ListItemAdapter adapter, GalleryItem item){
    	this.adapter = adapter;
        this.item = item;
    }

	@Override
	public final void onClick(View view)
    {
      CListFullActivity.onListClick(this.adapter.activity);
      Intent intent = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
      // The adapter binds this listener only when the item has no retweet and its pictureUrl is
      // non-empty.
      intent.putExtra("SourceID", this.item.typeInfo.weibo.pictureUrl);
      this.adapter.activity.startActivity(intent);
    }
}
