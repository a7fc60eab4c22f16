/*
 * Retry button of the grid's load-error dialog. It reaches the activity through the
 * GridErrorDialogRunnable that created it.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridRetryListener implements DialogInterface.OnClickListener {
	private GridErrorDialogRunnable errorDialog;

	GridRetryListener(GridErrorDialogRunnable errorDialog) {
		this.errorDialog = errorDialog;
	}

	/**
	 * Reshows the same progress dialog and reloads. pageIndex and actionItem are unchanged, so the
	 * same page is requested again.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// The existing progressDialog field is reused, so a load must already have created it
		// before this dialog can appear.
		this.errorDialog.loader.activity.progressDialog.show();
		new Thread(
				CListGridImgTxtActivity.createLoader(this.errorDialog.loader.activity))
				.start();
	}
}
