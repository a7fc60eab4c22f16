/*
 * Opens the full image viewer for the dialog's source id, passed as the SourceID extra, then
 * finishes the dialog so Back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewDialogActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

public final class ShowImageClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;
	
	public ShowImageClickListener(ImageViewDialogActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
