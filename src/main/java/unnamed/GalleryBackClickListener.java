/*
 * Back button handler for the gallery view. The constructor drops its activity argument and
 * finishes through the GalleryView's activity reference.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

/**
 * Finishes the gallery activity.
 */
final class GalleryBackClickListener implements View.OnClickListener{
	private GalleryView view;
	
	GalleryBackClickListener(GalleryView view, CListGalleryActivity activity) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		// this.view is the GalleryView, not the clicked view.
		this.view.activity.finish();
	}
}
