package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;

/**
 * Closes the app after a failed start.
 */
final class CloseAppListener implements DialogInterface.OnClickListener {
	private ContentLoadErrorDialogRunnable owner;

	CloseAppListener(ContentLoadErrorDialogRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
