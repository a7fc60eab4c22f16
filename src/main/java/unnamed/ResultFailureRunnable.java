/*
 * Shows a dialog titled with the refused form's message, with one row for each of the result's
 * choices. ActionDialogClickListener gets the same rows array, so a tapped index maps back to the
 * choice it shows.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * A form the server refused: its message, with its actions, Retry unless disabled, and Cancel.
 */
final class ResultFailureRunnable implements Runnable {
	private ActionLoadTask task;
	private PageResult result;

	ResultFailureRunnable(ActionLoadTask task, PageResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		CharSequence[] rows = result.choices(task.activity);
		new AlertDialog.Builder(task.activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(rows, new ActionDialogClickListener(task.activity, result, rows)).show();
	}
}
