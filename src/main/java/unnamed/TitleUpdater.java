/*
 * Posted by LoadTask after a successful page load, it resets the activity title to the app name.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;

final class TitleUpdater implements Runnable{
	private LoadTask task;
	
	TitleUpdater(LoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.setTitle( task.activity.getString( R.string.app_name ) );
	}
}
