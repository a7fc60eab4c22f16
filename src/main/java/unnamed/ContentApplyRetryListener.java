/*
 * On retry, puts the main activity back into its loading state and runs its content-loading
 * runnable on a new thread. The activity is reached through the error task's monitor.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.main;

final class ContentApplyRetryListener implements DialogInterface.OnClickListener
	
	
	{

		ContentApplyRetryListener(ContentApplyErrorDialogTask task){
			this.task=task;
		}

		private ContentApplyErrorDialogTask task;
		public final void onClick(DialogInterface paramDialogInterface, int paramInt)
		{
			AppHelper.printDebug("loadContent Start 5");
			main.setLoadingState(task.monitor.activity, true);
	
			new Thread(main.getContentRunnable(task.monitor.activity)).start();
		}
	}
