/*
 * Shows an alert dialog that reports a content-load failure with the exception's message and
 * offers retry or closing the app.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class ContentLoadErrorDialogRunnable implements Runnable
{
  /**
   * Package-visible so the button listeners can reach the activity through this runnable.
   */
  final StartUpMonitor host;
  private Exception error;
  
  ContentLoadErrorDialogRunnable(StartUpMonitor host, Exception error)
  {
    this.host = host;
    this.error = error;
  }
  
  public final void run()
  {
    new AlertDialog.Builder(this.host.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ContentLoadRetryListener(this)).setNegativeButton(R.string.closeapp, new CloseAppListener(this)).show();
  }
}
