/*
 * Flips the stored NightMode flag in the htmlshow preferences and retitles the menu item to offer
 * the other mode. It then reloads the content on a new thread with refreshFlag set to "1".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowActivity activity;
	public NightModeMenuListener(ContentShowActivity activity){
		this.activity=activity;
	}
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings=activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		boolean NightMode=settings.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", !NightMode);
		editor.commit();
		// NightMode still holds the old value. So turning night mode on makes the item offer day
		// mode, and turning it off makes it offer night mode.
		if(!NightMode){
			item.setTitle(activity.getString(R.string.daymode));
		}else{
			item.setTitle(activity.getString(R.string.nightmode));
		}
		activity.refreshFlag="1";
		new Thread(activity.loadTask).start();
		return false;
	}
}
