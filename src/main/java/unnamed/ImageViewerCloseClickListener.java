/*
 * Keeps the ImageViewerActivity passed in and finishes it on any click of the view this listener
 * is set on.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

/**
 * Closes the image viewer screen on click.
 */
public final class ImageViewerCloseClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	
	public ImageViewerCloseClickListener(ImageViewerActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
