/*
 * Dialog button handler that opens the main activity with the notice fields of a
 * ContentNoticeInfo, then closes the alert screen that showed the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calnonix.jiuyuan.client1869440.AlarmAlert;
import com.calnonix.jiuyuan.client1869440.main;

//点击对话框打开时的处理执行服务程序（本例中为执行启动该软件程序）
public final class AlarmOpenListener implements DialogInterface.OnClickListener
{
  private  AlarmAlert alert;
  private ContentNoticeInfo alarmInfo;

  public AlarmOpenListener(AlarmAlert Alert,ContentNoticeInfo AlarmInfo)
  {
    alert = Alert;
    alarmInfo = AlarmInfo;
  }

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent it = new Intent(alert, main.class);
		// Requests a new task for main rather than placing it on top of the alert's back stack.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle extras = new Bundle();
		// Six notice fields are copied under fixed keys; the receiving side must look them up by
		// these same names.
		extras.putInt("SCID", alarmInfo.scId);
		extras.putInt("SoftID", alarmInfo.softId);
		extras.putLong("NewLastID", alarmInfo.newLastId);
		extras.putString("NewContent", alarmInfo.newContent);
		extras.putInt("ZhuiType", alarmInfo.zhuiType);
		extras.putInt("ZhuiID", alarmInfo.zhuiId);
		it.putExtras(extras);
		alert.startActivity(it);
		// Finishing after startActivity removes the alert, so going back does not return to it.
		alert.finish();
	}
}
