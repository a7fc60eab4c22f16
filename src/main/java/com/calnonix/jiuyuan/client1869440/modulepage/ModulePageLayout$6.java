package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import java.util.ArrayList;

import unnamed.ActionIntents;
import unnamed.ItemInfo;
import unnamed.ActionItem;

class ModulePageLayout$6
  implements AdapterView.OnItemClickListener
{
  final ModulePageLayout this$0;
  final ArrayList val$mitems;

  ModulePageLayout$6(ModulePageLayout pageLayout, ArrayList mitems)
  {
    this.this$0 = pageLayout;
    this.val$mitems = mitems;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // position indexes mitems directly, so the list's adapter must hold these items in the same
    // order. A null or empty entry list ignores the click.
    if ((((ItemInfo)this.val$mitems.get(position)).items != null) && (((ItemInfo)this.val$mitems.get(position)).items.size() > 0))
    {
      ItemInfo itemInfo = (ItemInfo)this.val$mitems.get(position);
      // The first entry marked selected wins; otherwise the first entry is used.
      ActionItem selectedItem = (ActionItem)itemInfo.items.get(0);
      for (int i = 0; i < itemInfo.items.size(); i++)
      {
        if (((ActionItem)itemInfo.items.get(i)).selected)
        {
          selectedItem = (ActionItem)itemInfo.items.get(i);
          break;
        }
      }
      // Several entries open ContentActivityGroup with the item as "mitem"; a single entry runs
      // its action directly.
      if (itemInfo.items.size() > 1)
      {
        Intent intent = new Intent(this.this$0.context, ContentActivityGroup.class);
        intent.putExtra("mitem", itemInfo);
        this.this$0.context.startActivity(intent);
        return;
      }
      if ((itemInfo.items.size() == 1) && (selectedItem != null))
      {
        ActionIntents.startAction((Context)this.this$0.context, selectedItem);
        return;
      }
      return;
    }
  }
}
