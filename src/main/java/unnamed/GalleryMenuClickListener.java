/*
 * Menu button handler for the gallery view. The constructor keeps only the GalleryView and reaches
 * the activity's menu bar through it, so each tap shows or hides the bar.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

/**
 * Toggles the activity's menu bar.
 */
final class GalleryMenuClickListener implements View.OnClickListener {
	private GalleryView view;
	
	GalleryMenuClickListener(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		// this.view is the GalleryView, not the clicked button.
		this.view.activity.menuBar.toggle();
	}
}
