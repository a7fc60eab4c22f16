/*
 * Used in inner mode, it hides the shared ContentActivityGroup menu bar on any touch and returns
 * false so the gallery keeps handling the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class GalleryTouchListener implements View.OnTouchListener{
	GalleryTouchListener(GalleryView view, CListGalleryActivity activity) {
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ContentActivityGroup.menuBar.hide();
		return false;
	}
}
