/*
 * Shows a prompt with the failed commodity load's exception message, plus a retry button and a
 * close button.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class LoadErrorDialogTask implements Runnable{
	private Exception error;
	final CommodityLoadTask owner;
	LoadErrorDialogTask(CommodityLoadTask owner,Exception e){
		this.owner=owner;
		this.error=e;
	}
	public void run() {
		try{
			new AlertDialog.Builder(this.owner.activity)
			.setIcon(R.drawable.icon32x32)
			.setTitle(R.string.prompt)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.retry,new GoodsPageRetryListener(this)).setNegativeButton(
					R.string.close, new LoadErrorCloseListener(this)).show();
		}catch(Exception e){
			// A failure while building or showing the dialog is only printed, so it never escapes
			// this task.
			e.printStackTrace();
		}
	}
}
