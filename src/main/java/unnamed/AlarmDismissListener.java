/*
 * Dialog button handler that closes the alarm alert screen by finishing the AlarmAlert it was
 * built with; which button was clicked is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.AlarmAlert;

//点击对话框关闭时的处理执行服务程序（本例中为关闭掉提示窗口）
public final class AlarmDismissListener implements DialogInterface.OnClickListener
{
  private AlarmAlert alert;
  
  public AlarmDismissListener(AlarmAlert Alert) {
    alert = Alert;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.alert.finish();
  }
}
