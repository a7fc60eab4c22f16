package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.main;

public final class MainExitClickListener
  implements DialogInterface.OnClickListener
{
  private main activity;
  
  public MainExitClickListener(main paramMain)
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
