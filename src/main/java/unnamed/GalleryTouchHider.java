/*
 * Hides the activity's own menu bar whenever the gallery is touched, returning false so the
 * gallery still scrolls and handles clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

final class GalleryTouchHider implements View.OnTouchListener {
	private GalleryView view;
	
	GalleryTouchHider(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v,MotionEvent event) {
		this.view.activity.menuBar.hide();
		return false;
	}
}
