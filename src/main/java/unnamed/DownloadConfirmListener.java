package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirms a download from an article or a web page: the address is handed to whatever app
 * views it.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private Activity activity;
	private String url;

	DownloadConfirmListener(DownloadStarter starter, String url) {
		this.activity = starter.holder.activity;
		this.url = url;
	}

	DownloadConfirmListener(HtmlDownloadListener owner, String url) {
		this.activity = owner.activity;
		this.url = url;
	}

	DownloadConfirmListener(WebDownloadListener owner, String url) {
		this.activity = owner.layout.activity;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
