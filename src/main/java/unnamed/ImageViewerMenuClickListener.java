/*
 * Shows or hides the image viewer's menu bar each time its menu button is clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

public final class ImageViewerMenuClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ImageViewerMenuClickListener(ImageViewerActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.menuBar.toggle();
	}

}
