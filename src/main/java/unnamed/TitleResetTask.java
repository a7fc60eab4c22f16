/*
 * Sets the gallery activity's title to app_name; posted before each successful gallery refresh.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.R;

final class TitleResetTask implements Runnable {
	private GalleryLoadTask owner;

	TitleResetTask(GalleryLoadTask owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.activity.setTitle(owner.activity.getString(R.string.app_name));
	}
}
