/*
 * Closes the activity's options menu when this item is picked.
 */
package unnamed;

import android.view.MenuItem;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

public final class CloseOptionsMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowActivity activity;
	public CloseOptionsMenuListener(ContentShowActivity activity){
		this.activity=activity;
	}
	public boolean onMenuItemClick(MenuItem item) {
		activity.closeOptionsMenu();
		// Returning false lets the menu go on with its normal handling of the item.
		return false;
	}
}
