/*
 * Shows a load failure's message in a dialog on the owner's activity, with a retry button that
 * reloads the list through CatalogRetryListener and a close button handled by CloseScreenListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class ErrorDialogTask implements Runnable {
	final LoadListRunnable owner;
	private Exception error;
	
	ErrorDialogTask(LoadListRunnable owner, Exception exp)
	{
		this.owner = owner;
		error = exp;
	}
	
	public final void run() {
		try{
			new AlertDialog.Builder(owner.activity)
			.setIcon(R.drawable.icon32x32)
			.setTitle(R.string.prompt)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry, new CatalogRetryListener(this))
			.setNegativeButton(R.string.close, new CloseScreenListener(owner.activity))
			.show();
		}
		catch(Exception e)
		{
			
		}
	}
}
