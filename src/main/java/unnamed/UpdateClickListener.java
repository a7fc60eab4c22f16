package unnamed;

import android.view.View;

/**
 * Each tap starts a new thread for the update check, which keeps the check off the thread that
 * handles taps.
 */
final class UpdateClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	UpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
