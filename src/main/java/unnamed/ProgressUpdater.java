/*
 * Refreshes the time label and seek bar from the player's position, skipping the update while
 * playback is paused or stopped.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private ProgressTimerTask task;

	ProgressUpdater(ProgressTimerTask t) {
		task = t;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getPlayer(task.owner.activity).isPlaying()) {
			float position = MediaPlayerActivity.getPlayer(task.owner.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(task.owner.activity).getDuration();
			MediaPlayerActivity.getTimeText(task.owner.activity).setText(
					MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
			// Scales position by duration to the bar's range: 30000 ms into a 120000 ms track with
			// max 100 gives 25; position is a float, so the division keeps its fraction.
			MediaPlayerActivity.getSeekBar(task.owner.activity).setProgress(
					(int) (position / duration * MediaPlayerActivity.getSeekBar(task.owner.activity).getMax()));
		}
	}
}
