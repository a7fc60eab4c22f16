package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * "Cancel" of a download's confirm dialog: nothing is downloaded.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
