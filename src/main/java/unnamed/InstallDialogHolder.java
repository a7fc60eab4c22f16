/*
 * Built per PaylistActivity. InstallDownloadRunnable uses its context, progressDialog and handler,
 * while both install listeners clear dialog once they have acted.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;

/**
 * What the pay plug-in's download and install offer share: the screen, its progress and the
 * install dialog.
 */
final class InstallDialogHolder {
	PaylistActivity activity;
	Context context;
	ProgressDialog progressDialog;
	Dialog dialog;
	/**
	 * Final and created with the holder, so every runnable and listener that shares the holder
	 * talks to the same handler.
	 */
	final Handler handler = new InstallDialogHandler(this);

	InstallDialogHolder(PaylistActivity activity) {
		this.activity = activity;
		this.context = activity;
	}
}
