/*
 * Retry button of the goods page's load-error dialog: it reaches the activity through the
 * LoadErrorDialogTask's owner and starts loading again.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;

final class GoodsPageRetryListener implements DialogInterface.OnClickListener{
	private LoadErrorDialogTask owner;
	GoodsPageRetryListener(LoadErrorDialogTask owner){
		this.owner=owner;
	}
	public void onClick(DialogInterface arg0, int arg1) {
		// The progress dialog is shown before the load task's thread starts, so it is already up
		// while the reload runs.
		CommodityDetailPageActivity.getProgressDialog(owner.owner.activity).show();
		new Thread(CommodityDetailPageActivity.getLoadTask(owner.owner.activity)).start();
	}
}
