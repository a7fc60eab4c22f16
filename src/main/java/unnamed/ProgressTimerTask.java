/*
 * Runs on the scheduler's thread each tick and only posts a ProgressUpdater to the activity's UI
 * handler, so views are touched on that handler's thread.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
	final MediaPreparedListener owner;

	ProgressTimerTask(MediaPreparedListener a) {
		owner = a;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getUiHandler(owner.activity).post(new ProgressUpdater(this));
	}
}
