/*
 * Toggles playback on click; the button then shows the action the next tap performs, the play icon
 * while paused and the pause icon while playing.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class PlayPauseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		// The player's isPlaying state, not the icon, decides which branch runs.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.video_play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.video_pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
