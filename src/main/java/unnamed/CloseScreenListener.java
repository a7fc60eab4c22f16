package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Close" of a screen's load-error dialog: the screen closes.
 */
final class CloseScreenListener implements DialogInterface.OnClickListener {
	private Activity activity;

	CloseScreenListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
