/*
 * Removes the chosen upload image: it resets activity state, nulls the stored image path, empties
 * the preview and hides the delete button.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class ClearImageClickListener implements View.OnClickListener
{

	private ActionActivity activity;
	
	public ClearImageClickListener(ActionActivity activity){
		this.activity = activity;
	}
	
public final void onClick(View paramView)
{
	ActionActivity.resetState(activity);
	activity.imagePath = null;
	UploadImgLayout.getShowImage(activity.uploadImgLayout).setImageBitmap(null);
	UploadImgLayout.getDeleteButton(activity.uploadImgLayout).setVisibility(View.GONE);
}
}
