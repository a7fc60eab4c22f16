/*
 * Retry button of the load error dialog: reruns the list activity's load task on a new thread,
 * reaching the activity through ErrorDialogTask's owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogRetryListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask owner;
	
	CatalogRetryListener(ErrorDialogTask owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Thread t = new Thread(CListActivity.getLoadTask(owner.owner.activity));
		t.start();
	}
}
