/*
 * Sets the launch screen's text view to the first loading string; StartUpMonitor posts this first
 * thing on startup.
 */
package unnamed;

import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;

final class LaunchTextUpdater implements Runnable{
	
	private StartUpMonitor monitor;
	LaunchTextUpdater(StartUpMonitor monitor){
		this.monitor=monitor;
	}
	
	public final void run()
	{
		TextView lauchtxt=(TextView)(monitor.activity.findViewById(R.id.launchtxt));
		lauchtxt.setText(R.string.loadingstring1);
	}

}
