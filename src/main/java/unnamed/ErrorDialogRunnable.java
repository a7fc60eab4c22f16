/*
 * Shows an alert on the request thread's activity with the message of the exception it was given;
 * its close button gets a DismissListener built from this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class ErrorDialogRunnable
  implements Runnable
{
  private ActionRequestThread thread;
  private Exception error;

  ErrorDialogRunnable(ActionRequestThread thread, Exception error)
  {
    this.thread = thread;
    this.error = error;
  }

  public final void run()
  {
    new AlertDialog.Builder(this.thread.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setNegativeButton(R.string.close, new DismissListener(this)).show();
  }
}
