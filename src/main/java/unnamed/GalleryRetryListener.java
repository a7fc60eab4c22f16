/*
 * Handles the Retry button of the gallery dialog. It shows the activity's progress dialog first,
 * then starts a new thread running the activity's load task, which it reaches through the dialog's
 * GalleryLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

final class GalleryRetryListener implements DialogInterface.OnClickListener {
	private GalleryRetryDialog owner;

	GalleryRetryListener(GalleryRetryDialog galleryretrydialog) {
		this.owner = galleryretrydialog;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		this.owner.owner.activity.progressDialog.show();
		Thread thread = new Thread(CListGalleryActivity.getLoadTask(owner.owner.activity));
		thread.start();
	}
}
