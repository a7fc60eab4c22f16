package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;

/**
 * Closes the app after a failed start.
 */
final class CloseAppClickListener implements DialogInterface.OnClickListener {
	private ContentApplyErrorDialogTask owner;

	CloseAppClickListener(ContentApplyErrorDialogTask owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.monitor.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
