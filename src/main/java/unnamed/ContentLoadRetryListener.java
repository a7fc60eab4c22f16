/*
 * Handles the error dialog's retry button by marking the activity as loading and starting the
 * content loader again.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.main;

final class ContentLoadRetryListener
  implements DialogInterface.OnClickListener
{
  private ContentLoadErrorDialogRunnable parent;
  
  ContentLoadRetryListener(ContentLoadErrorDialogRunnable parent)
  {
    this.parent = parent;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AppHelper.printDebug("loadContent Start 4");
    main.setLoadingState(this.parent.host.activity, true);
    // The loader runs on a new thread, so the click callback returns at once.
    new Thread(main.getContentRunnable(this.parent.host.activity)).start();
  }
}
