package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

/**
 * "Retry" of a form's load error: the form loads again.
 */
final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private ActionErrorDialogRunnable owner;

	ErrorRetryListener(ActionErrorDialogRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activity.progressDialog.show();
		new Thread(ActionActivity.getLoadTask(owner.owner.activity)).start();
	}
}
