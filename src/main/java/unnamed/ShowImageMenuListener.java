/*
 * Toggles the ShowImg setting, which defaults to 1, and updates the menu title. It then reloads
 * the content on a new thread with refreshFlag set to "1".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowActivity activity;
	public ShowImageMenuListener(ContentShowActivity activity){
		this.activity=activity;
	}
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings=activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		int showimgmode=settings.getInt("ShowImg", 1);
		// On first use the default 1 becomes 2 and wraps to 0. The setting is stored as 0, and the
		// item shows the showpic_on title.
		showimgmode++;
		showimgmode=showimgmode%2;
		editor.putInt("ShowImg", showimgmode);
		editor.commit();
		if(showimgmode==0){
			item.setTitle(activity.getString(R.string.showpic_on));
		}else{
			item.setTitle(activity.getString(R.string.showpic_off));
		}
		activity.refreshFlag="1";
		new Thread(activity.loadTask).start();
		return false;
	}
}
