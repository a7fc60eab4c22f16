package unnamed;

import android.content.DialogInterface;

/**
 * The cancel button of a confirm dialog: it only closes the dialog.
 */
final class ImageCancelListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}
}
