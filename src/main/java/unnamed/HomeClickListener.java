/*
 * Goes back to the main activity: CLEAR_TOP finishes the activities above an existing main
 * instance, and SINGLE_TOP reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.main;

final class HomeClickListener implements View.OnClickListener {
	private ActionAdapter owner;

	HomeClickListener(ActionAdapter owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(owner.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		owner.context.startActivity(intent);
	}
}
