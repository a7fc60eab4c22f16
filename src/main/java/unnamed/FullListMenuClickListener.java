/*
 * Menu button handler for the full list layout. The constructor's activity argument is unused, and
 * show is called rather than toggle, so repeated taps keep the bar visible.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListMenuClickListener implements View.OnClickListener {
	private FullListLayout owner;
	
	FullListMenuClickListener(FullListLayout owner, CListFullActivity activity)
	{
		this.owner = owner;
	}
	/**
	 * Shows the activity's own menu bar, not the shared one from ContentActivityGroup.
	 */
	public final void onClick(View v) {
		owner.activity.menuBar.show();
	}
}
