/*
 * Shows a dialog with the exception's message. A retry button runs ContentApplyRetryListener and a
 * closeapp-labelled button runs CloseAppClickListener; each gets this task to reach the monitor's
 * activity.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class ContentApplyErrorDialogTask implements Runnable{
	final StartUpMonitor monitor;
	private Exception exception;
	ContentApplyErrorDialogTask(StartUpMonitor monitor,Exception exception){
		this.monitor=monitor;
		this.exception=exception;
	}

	public final void run()
	{

		new AlertDialog.Builder(monitor.activity)
		.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
		.setMessage(exception.getMessage())
		.setPositiveButton(R.string.retry, new ContentApplyRetryListener(this))
		.setNegativeButton(R.string.closeapp, new CloseAppClickListener(this))
		.show();	
	}
}
