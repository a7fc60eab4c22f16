/*
 * Click listener that ends the media player activity it was built with, which returns the user to
 * the screen below it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

/**
 * Closes the media player screen on click.
 */
public final class MediaPlayerCloseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public MediaPlayerCloseClickListener(MediaPlayerActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
