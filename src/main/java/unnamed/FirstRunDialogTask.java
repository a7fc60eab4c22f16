/*
 * Shows the first-run prompt with three choices: login, registration through RegActivity, or
 * auto-register. Each listener receives this task so it can reach the monitor's activity.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class FirstRunDialogTask implements Runnable{
	final StartUpMonitor monitor;
	FirstRunDialogTask(StartUpMonitor monitor){
		this.monitor=monitor;
	}
	
	@Override
	public final void run()
	{
		new AlertDialog.Builder(monitor.activity)
		.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
		.setMessage(monitor.activity.getString(R.string.FirstStr))
		.setPositiveButton(R.string.login, new FirstRunLoginClickListener(this))
		.setNeutralButton(R.string.unautoreg, new RegisterClickListener(this))
		.setNegativeButton(R.string.autoreg, new AutoRegClickListener(this))
		.show();	
		
	}
}
