/*
 * Builds a dialog over the owner's activity. Its title is the message passed in, not the result's
 * own, and its rows are the result's choices. ChoiceClickListener receives that same array, so a
 * tapped index leads back to the row it came from.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * An image-text grid page came back failed: its message with the result's actions, Retry and
 * Cancel.
 */
final class ResultMessageRunnable implements Runnable {
	private LoadDataRunnable owner;
	private PageResult result;
	private String message;

	ResultMessageRunnable(LoadDataRunnable owner, PageResult result, String message) {
		this.owner = owner;
		this.result = result;
		this.message = message;
	}

	public final void run() {
		CharSequence[] items = result.choices(owner.activity);
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(message)
				.setItems(items, new ChoiceClickListener(owner.activity, result, items)).show();
	}
}
