/*
 * Opens one content group on the host activity. A group with more than one item starts
 * ContentActivityGroup with a new ActionGroupData holding the same item list under "zidinfo". A
 * group with exactly one item launches it directly, and an empty group does nothing.
 */
package unnamed;

import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ItemOpenRunnable implements Runnable
{
  private StartUpMonitor host;
  private ActionGroupData group;
  
  ItemOpenRunnable(StartUpMonitor host, ActionGroupData group)
  {
    this.host = host;
    this.group = group;
  }
  
  public final void run()
  {
    if (this.group.items.size() > 1)
    {
      Intent intent = new Intent(this.host.activity, ContentActivityGroup.class);
      ActionGroupData groupData = new ActionGroupData();
      groupData.items = this.group.items;
      intent.putExtra("zidinfo", groupData);
      this.host.activity.startActivity(intent);
      return;
    }
    if (this.group.items.size() == 1)
    {
      ActionIntents.startAction(this.host.activity, (ActionItem)this.group.items.get(0));
      return;
    }
  }
}
