/*
 * Updates the launch-screen label with progress text: the loadicon string followed by the given
 * name in double quotes and an ellipsis.
 */
package unnamed;

import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;

final class LoadingTextRunnable implements Runnable
{
  private StartUpMonitor host;
  private String name;
  
  LoadingTextRunnable(StartUpMonitor host, String name)
  {
    this.host = host;
    this.name = name;
  }
  
  public final void run()
  {
    ((TextView)this.host.activity.findViewById(R.id.launchtxt)).setText(this.host.activity.getString(R.string.loadicon) + "\"" + this.name + "\"...");
  }
}
