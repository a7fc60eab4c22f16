package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.main;

import java.io.Serializable;

public final class ItemSelectListener
  implements AdapterView.OnItemClickListener
{
  private main activity;
  
  public ItemSelectListener(main parammain)
  {
    this.activity = parammain;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((paramAdapterView != this.activity.bottomGrid) && (this.activity.contentList.groups.size() > paramInt))
    {
      if (((ActionGroupData)this.activity.contentList.groups.get(paramInt)).items.size() > 1)
      {
        Intent localIntent = new Intent(this.activity, ContentActivityGroup.class);
        localIntent.putExtra("zidinfo", (Serializable)this.activity.contentList.groups.get(paramInt));
        this.activity.startActivity(localIntent);
      }
      else if (((ActionGroupData)this.activity.contentList.groups.get(paramInt)).items.size() == 1)
      {
        ActionIntents.startAction(this.activity, (ActionItem)((ActionGroupData)this.activity.contentList.groups.get(paramInt)).items.get(0));
      }
    }
  }
}
