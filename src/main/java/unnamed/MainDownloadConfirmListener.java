/*
 * Positive button of a download prompt. It hands url to an ACTION_VIEW intent started from the
 * DownloadStartListener's main activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirms a download from the home page: the URL is handed to whatever app views it.
 */
final class MainDownloadConfirmListener implements DialogInterface.OnClickListener {
	private DownloadStartListener owner;
	private String url;

	MainDownloadConfirmListener(DownloadStartListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// If no app can handle the URL, startActivity throws ActivityNotFoundException.
		owner.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
