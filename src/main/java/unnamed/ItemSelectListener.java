/*
 * Handles taps in the main activity's icon grid or list by opening the tapped content group. A
 * group with several items goes to ContentActivityGroup with the group itself as the "zidinfo"
 * extra, a group with one item is launched through ActionIntents, and an empty group is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.main;

public final class ItemSelectListener
  implements AdapterView.OnItemClickListener
{
  private main activity;
  
  public ItemSelectListener(main activity)
  {
    this.activity = activity;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Taps from bottomGrid are skipped because its cells carry their own click listeners.
    // Positions beyond the end of groups are dropped, so a longer adapter cannot cause an
    // out-of-range index.
    if ((parent != this.activity.bottomGrid) && (this.activity.contentList.groups.size() > position))
    {
      if (this.activity.contentList.groups.get(position).items.size() > 1)
      {
        Intent intent = new Intent(this.activity, ContentActivityGroup.class);
        intent.putExtra("zidinfo", this.activity.contentList.groups.get(position));
        this.activity.startActivity(intent);
      }
      else if (this.activity.contentList.groups.get(position).items.size() == 1)
      {
        ActionIntents.startAction(this.activity, this.activity.contentList.groups.get(position).items.get(0));
      }
    }
  }
}
