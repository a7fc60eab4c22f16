package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener2 implements DialogInterface.OnClickListener {
	DownloadCancelListener2(DownloadStartListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
