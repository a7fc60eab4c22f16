/*
 * Ends a failed grid load. The progress dialog is dismissed first so it does not stay over the
 * error. Then a dialog titled with the message lists the result's choices, and its listener maps
 * each tap back by index.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * A grid page came back failed: its message with the result's actions, Retry and Cancel.
 */
final class ShowErrorRunnable implements Runnable {
	private LoadTask owner;
	private PageResult result;
	private String message;

	ShowErrorRunnable(LoadTask owner, PageResult result, String message) {
		this.owner = owner;
		this.result = result;
		this.message = message;
	}

	public final void run() {
		owner.activity.progressDialog.dismiss();
		CharSequence[] items = result.choices(owner.activity);
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(message)
				.setItems(items, new CatalogGridResultChoiceListener(owner.activity, result, items)).show();
	}
}
