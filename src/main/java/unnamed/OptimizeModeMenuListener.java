/*
 * Toggles the NoOptimize setting between 0 and 1 and updates the menu title. It then reloads the
 * content on a new thread with refreshFlag set to "1".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class OptimizeModeMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowActivity activity;
	public OptimizeModeMenuListener(ContentShowActivity activity){
		this.activity=activity;
	}
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings=activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		int NoOptimize_num=settings.getInt("NoOptimize", 0);
		// Adding one and taking modulo 2 flips the value: 0 becomes 1, and 1 becomes 2, which
		// wraps to 0.
		NoOptimize_num++;
		NoOptimize_num=NoOptimize_num%2;
		editor.putInt("NoOptimize", NoOptimize_num);
		editor.commit();
		// A stored 0 shows the optimization-off title, and 1 shows the optimization-on title.
		if(NoOptimize_num==0){
			item.setTitle(activity.getString(R.string.optimizationmode_off));
		}else{
			item.setTitle(activity.getString(R.string.optimizationmode_on));
		}
		activity.refreshFlag="1";
		new Thread(activity.loadTask).start();
		return false;
	}
}
