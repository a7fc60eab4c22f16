package unnamed;

import android.content.DialogInterface;

/**
 * "Close" of the gallery's load-error dialog only closes the dialog.
 */
final class GalleryCancelListener implements DialogInterface.OnClickListener {
	GalleryCancelListener(GalleryRetryDialog owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
