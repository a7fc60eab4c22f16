/*
 * Confirm button of the exit prompt. It sets RESULT_OK, asks MyApplication to exit its screens,
 * then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.main;

public final class MainExitClickListener
  implements DialogInterface.OnClickListener
{
  private main activity;
  
  public MainExitClickListener(main activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exitApp();
    // System.exit ends the process, so no further lifecycle callbacks run after exitApp returns.
    System.exit(0);
  }
}
