/*
 * Shows a person page's failure. It dismisses the progress dialog, clears the loading state and
 * titles the activity with the result's message. It then opens a list dialog whose clicks go to
 * PersonMenuItemClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

/**
 * A person page came back failed: its message with its actions, Retry unless disabled, and Cancel.
 */
final class PageErrorRunnable implements Runnable {
	private PersonDetailLoader owner;
	private PageResult result;

	PageErrorRunnable(PersonDetailLoader owner, PageResult result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		PersonDetailPageActivity.getProgressDialog(owner.activity).dismiss();
		PersonDetailPageActivity.setLoading(owner.activity, false);
		owner.activity.setTitle(result.message);
		// The same array goes to the click listener, so that dialog indexes line up with the rows
		// it was built from.
		CharSequence[] items = result.choices(owner.activity);
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new PersonMenuItemClickListener(owner.activity, result, items)).show();
	}
}
