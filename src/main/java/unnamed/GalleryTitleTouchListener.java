/*
 * Title bar touch listener for the gallery view. It holds only the GalleryView and hides the menu
 * bar of that view's activity for every touch action: down, move or up alike.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

/**
 * Hides the menu bar on any title bar touch.
 */
final class GalleryTitleTouchListener implements View.OnTouchListener{
	private GalleryView view;
	
	GalleryTitleTouchListener(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.view.activity.menuBar.hide();
		// Returning false lets the title bar still handle the event.
		return false;
	}
}
