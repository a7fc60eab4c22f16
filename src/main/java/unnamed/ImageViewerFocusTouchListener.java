/*
 * Hides the viewer's menu bar on every touch and gives the touched view focus on press and
 * release, without consuming the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;
	
	public ImageViewerFocusTouchListener(ImageViewerActivity a) {
		activity = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.menuBar.hide();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
