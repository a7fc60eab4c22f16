/*
 * Handles the close button of the alert shown by ActionDialogRunnable. Only a successful response
 * does more than close the dialog. What it does depends on the uiControl of the requesting
 * thread's actionItem, not on the response.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.main;

final class DialogOkListener
  implements DialogInterface.OnClickListener
{
  private ActionDialogRunnable parent;

  DialogOkListener(ActionDialogRunnable parent)
  {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.parent.result.response.success)
    {
      // 1 finishes the activity, and 6 sets result code 2 before finishing. 7 starts main with
      // clear-top plus one more fixed flag, and 8 does the same with RELOAD set. Other values do
      // nothing.
      switch (this.parent.thread.actionItem.uiControl)
      {
      default:
        break;
      case 1:
        this.parent.thread.activity.finish();
        break;
      case 6:
        this.parent.thread.activity.setResult(2);
        this.parent.thread.activity.finish();
        break;
      case 7:
        Intent intent1 = new Intent(this.parent.thread.activity, main.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.addFlags(536870912);
        this.parent.thread.activity.startActivity(intent1);
        break;
      case 8:
        Intent intent2 = new Intent(this.parent.thread.activity, main.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.addFlags(536870912);
        intent2.putExtra("RELOAD", true);
        this.parent.thread.activity.startActivity(intent2);
      }
    }
  }
}
