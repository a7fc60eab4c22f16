package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;

/**
 * Closes the media player screen on click.
 */
public final class FinishClickListener3 implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public FinishClickListener3(MediaPlayerActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
