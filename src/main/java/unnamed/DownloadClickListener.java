/*
 * Starts a background save of the image the viewer activity currently shows, using the id read
 * from that activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

final class DownloadClickListener implements View.OnClickListener {
	private MenuBarAdapter adapter;

	DownloadClickListener(MenuBarAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		new ImageDownloadTask(adapter.activity, ImageViewerActivity.getImageId(adapter.activity)).execute();
	}
}
