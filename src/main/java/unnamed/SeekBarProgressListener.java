/*
 * Seeks the player when the user drags the seek bar; changes made by code are ignored through the
 * fromUser check.
 */
package unnamed;

import android.widget.SeekBar;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public SeekBarProgressListener(MediaPlayerActivity a) {
		activity = a;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Maps progress to milliseconds: 50 of a max of 100 on a 200000 ms track seeks to
			// 100000.
			double percentage = progress * 1.0 / seekBar.getMax();
			double position = percentage * MediaPlayerActivity.getPlayer(activity).getDuration();
			MediaPlayerActivity.getPlayer(activity).seekTo((int) position);
			seekBar.setProgress(progress);
		}
	}

}
