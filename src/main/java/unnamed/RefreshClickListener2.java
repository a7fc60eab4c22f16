package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class RefreshClickListener2 implements View.OnClickListener {
	private ActionAdapter owner;

	RefreshClickListener2(ActionAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to CListFullActivity.refresh with the adapter's activity and context.
	 */
	public final void onClick(View v) {
		CListFullActivity.refresh(owner.activity, owner.context);
	}
}
