/*
 * Shows the outcome of an ActionRequestThread request on that thread's activity. A response that
 * carries actions opens AlertDialogActivity for a result. Otherwise a plain alert shows the
 * message, and DialogOkListener handles its close button by reading the thread and result fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.AlertDialogActivity;

import java.io.Serializable;

final class ActionDialogRunnable
  implements Runnable
{
  final ActionRequestThread thread;
  final ActionResult result;

  ActionDialogRunnable(ActionRequestThread thread, ActionResult result)
  {
    this.thread = thread;
    this.result = result;
  }

  public final void run()
  {
    // Only the first action of the response is passed on; any further ones are ignored.
    if ((this.result.response.actions != null) && (this.result.response.actions.size() > 0))
    {
      Intent intent = new Intent(this.thread.activity, AlertDialogActivity.class);
      intent.putExtra("ReturnCode", this.result.response.message);
      intent.putExtra("Status", this.result.response.success);
      intent.putExtra("UIControl", ((ActionItem)this.result.response.actions.get(0)).uiControl);
      intent.putExtra("ActionItem", (Serializable)this.result.response.actions.get(0));

      // Uses request code 60234, the same one ActionIntents.startActionWithCallback passes.
      this.thread.activity.startActivityForResult(intent, 60234);
    }
    else
    {
      new AlertDialog.Builder(this.thread.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.result.response.message).setNegativeButton(R.string.close,new DialogOkListener(this)).show();
    }
  }
}
