package unnamed;

import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ItemOpenRunnable implements Runnable
{
  private StartUpMonitor host;
  private ActionGroupData group;
  
  ItemOpenRunnable(StartUpMonitor paramStartUpMonitor, ActionGroupData paramActionGroupData)
  {
    this.host = paramStartUpMonitor;
    this.group = paramActionGroupData;
  }
  
  public final void run()
  {
    if (this.group.items.size() > 1)
    {
      Intent localIntent = new Intent(this.host.activity, ContentActivityGroup.class);
      ActionGroupData localActionGroupData = new ActionGroupData();
      localActionGroupData.items = this.group.items;
      localIntent.putExtra("zidinfo", localActionGroupData);
      this.host.activity.startActivity(localIntent);
      return;
    }
    if (this.group.items.size() == 1)
    {
      ActionIntents.startAction(this.host.activity, (ActionItem)this.group.items.get(0));
      return;
    }
  }
}
