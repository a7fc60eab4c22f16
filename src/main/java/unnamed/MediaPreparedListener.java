/*
 * Once the media is prepared, swaps the loading view for the time display, starts playback and
 * begins the once-a-second progress updates.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MediaPlayerActivity activity;
	
	public MediaPreparedListener(MediaPlayerActivity a) {
		activity = a;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mp.start();
		// The first tick comes one second after playback starts, then one every second.
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this),
				1000, 1000, TimeUnit.MILLISECONDS);
	}
}
