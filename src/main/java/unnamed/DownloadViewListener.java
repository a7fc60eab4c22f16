package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirms a "down:" link: the URL is handed to whatever app views it.
 */
final class DownloadViewListener implements DialogInterface.OnClickListener {
	private String url;
	private Activity activity;

	DownloadViewListener(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
