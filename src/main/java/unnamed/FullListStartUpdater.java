/*
 * Runnable that holds a FullListLoader and works on its activity. It resets the title through
 * getString(R.string.app_name), so the name follows the current locale.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * Posted when a page has loaded: the window title goes back to the app's name.
 */
final class FullListStartUpdater implements Runnable {
	private FullListLoader loader;

	FullListStartUpdater(FullListLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		loader.activity.setTitle(loader.activity.getString(R.string.app_name));
	}
}
