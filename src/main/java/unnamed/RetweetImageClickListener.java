/*
 * Opens the dialog image viewer for the retweeted post's picture. It calls onListClick first and
 * passes that URL under the same "SourceID" key the other viewers use.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;

final class RetweetImageClickListener implements View.OnClickListener{
	private ListItemAdapter adapter;
    private GalleryItem item;
    RetweetImageClickListener(ListItemAdapter adapter, GalleryItem item){
    	this.adapter = adapter;
        this.item = item;
    }
	@Override
	public final void onClick(View view)
    {
      CListFullActivity.onListClick(this.adapter.activity);
      Intent intent = new Intent(this.adapter.activity, ImageViewDialogActivity.class);
      // The adapter binds this only when retweet is non-null and its pictureUrl is non-empty, so
      // both reads here are set at bind time.
      intent.putExtra("SourceID", this.item.typeInfo.weibo.retweet.pictureUrl);
      this.adapter.activity.startActivity(intent);
    }
}
