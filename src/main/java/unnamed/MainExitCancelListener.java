package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.main;

public final class MainExitCancelListener
  implements DialogInterface.OnClickListener
{
  private main activity;
  
  public MainExitCancelListener(main paramMain)
  {
    this.activity = paramMain;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.setResult(0);
  }
}
