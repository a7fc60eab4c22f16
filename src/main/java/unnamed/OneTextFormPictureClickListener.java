/*
 * Click listener for a catalog entry's picture: it resets the activity's state, then opens the
 * image viewer dialog activity with the entry's sourceId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;

public final class OneTextFormPictureClickListener implements View.OnClickListener
{




private ActionActivity activity;
private CatalogEntry item;

public OneTextFormPictureClickListener(ActionActivity activity,CatalogEntry item){
	this.activity = activity;
	this.item=item;
}
	/**
	 * Opens the image viewer for this entry's sourceId. A plain startActivity is used, since
	 * nothing is read back.
	 */
	public final void onClick(View paramView)
	{
		ActionActivity.resetState(activity);

		Intent menuDIntent = new Intent(activity,ImageViewDialogActivity.class);
		// The retweet picture click opens the same viewer and uses the same SourceID key.
		menuDIntent.putExtra("SourceID",item.sourceId);
		activity.startActivity(menuDIntent);
	}
	
}
