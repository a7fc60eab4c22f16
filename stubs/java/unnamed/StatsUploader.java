// Stand-in for the uploader of the CNZZ-style usage-statistics SDK that AppHelper calls; it writes to the log, not the network.
package unnamed;

import android.util.Log;

public final class StatsUploader extends Thread {
	private final boolean sessionEnd;

	public StatsUploader(boolean sessionEnd) {
		this.sessionEnd = sessionEnd;
	}

	@Override
	public void run() {
		String message;
		while ((message = StatsEngine.getInstance().next()) != null) {
			Log.i("Stats", message);
		}
		if (sessionEnd) {
			StatsConfig.stopped = true;
		}
	}
}
