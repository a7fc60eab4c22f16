/*
 * Retry button of the grid's load error dialog. It reaches the activity through the error task's
 * load task and starts the load again.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridRetryListener implements DialogInterface.OnClickListener {

	private CatalogGridErrorDialogTask task;
	CatalogGridRetryListener(CatalogGridErrorDialogTask t){
		task=t;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Shows the progress dialog again, then reruns the activity's load task on a new thread.
		task.owner.activity.progressDialog.show();
		new Thread(CListGridActivity.getLoadTask(task.owner.activity)).start();
	}
	
}
