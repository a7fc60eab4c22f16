/*
 * Built with the failed LoadDataRunnable and its exception. Running it shows an alert on the
 * loader's activity. Retry goes to GridRetryListener, which reloads, and Close goes to
 * CloseScreenListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * Shows the load exception's message with Retry and Close buttons.
 */
final class GridErrorDialogRunnable implements Runnable
{
	private Exception error;
	/**
	 * Package-visible so that GridRetryListener can reach the activity through it.
	 */
	final LoadDataRunnable loader;

	GridErrorDialogRunnable(LoadDataRunnable loader, Exception error)
	{
		this.loader=loader;
		this.error = error;
	}

	public final void run()
	{
		// Exceptions from building or showing the dialog are ignored, so a failed dialog leaves
		// the screen as it is.
		try {
			new AlertDialog.Builder(loader.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry, new GridRetryListener(this))
					.setNegativeButton(R.string.close, new CloseScreenListener(loader.activity)).show();
		}catch(Exception e){

		}
	}

}
