package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.main;

public final class ExitClickListener2
  implements DialogInterface.OnClickListener
{
  private main activity;
  
  public ExitClickListener2(main paramMain)
  {
    this.activity = paramMain;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.setResult(-1);
    MyApplication.instance.exitApp();
    System.exit(0);
  }
}
