/*
 * Shows a server notice in a dialog with "update" and "later" buttons, or "not remind" and "remind
 * later" when the update URL is empty. The URL, notice id and check date are kept in
 * package-visible fields so the two button listeners, which receive this task, can read them.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class UpdateNoticeTask implements Runnable{

	final StartUpMonitor monitor;
	final String updateUrl;
	private String message;

	final String noticeId;
	final String checkDate;
		
	UpdateNoticeTask(StartUpMonitor monitor, String updateUrl,String message, String noticeId, String checkDate){
		this.monitor=monitor;
		this.updateUrl=updateUrl;
		this.message=message;
		this.noticeId=noticeId;
		this.checkDate=checkDate;
	}
	
	@Override
	public final void run()
	{
		String um = monitor.activity.getString(R.string.update);
		String cm = monitor.activity.getString(R.string.later);
		if(this.updateUrl.equals(""))
		{
			um = monitor.activity.getString(R.string.notremind);
			cm = monitor.activity.getString(R.string.laterremind);
		}
		new AlertDialog.Builder(monitor.activity)
		.setIcon(R.drawable.icon32x32).setTitle(R.string.notice)
		.setMessage(message)
		.setPositiveButton(um, new UpdateOpenClickListener(this))
		.setNegativeButton(cm, new UpdateSkipClickListener(this))
		.show();
	}
	
}
