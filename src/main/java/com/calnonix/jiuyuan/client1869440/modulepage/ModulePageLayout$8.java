package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import unnamed.ActionIntents;
import unnamed.ItemInfo;
import unnamed.ActionItem;

class ModulePageLayout$8
  implements View.OnClickListener
{
  final ModulePageLayout this$0;
  final ItemInfo val$item;

  ModulePageLayout$8(ModulePageLayout pageLayout, ItemInfo item)
  {
    this.this$0 = pageLayout;
    this.val$item = item;
  }

  @Override
  public void onClick(View view)
  {
    // A null or empty entry list leaves the click with no effect.
    if ((this.val$item.items != null) && (this.val$item.items.size() > 0))
    {
      // Takes the first entry flagged selected, falling back to the first entry.
      ActionItem selectedItem = (ActionItem)this.val$item.items.get(0);
      for (int i = 0; i < this.val$item.items.size(); i++)
      {
        if (((ActionItem)this.val$item.items.get(i)).selected)
        {
          selectedItem = (ActionItem)this.val$item.items.get(i);
          break;
        }
      }
      // Two or more entries open ContentActivityGroup carrying the item as "mitem"; exactly one
      // entry starts its own action instead.
      if (this.val$item.items.size() > 1)
      {
        Intent intent = new Intent(this.this$0.context, ContentActivityGroup.class);
        intent.putExtra("mitem", this.val$item);
        this.this$0.context.startActivity(intent);
        return;
      }
      if ((this.val$item.items.size() == 1) && (selectedItem != null))
      {
        ActionIntents.startAction((Context)this.this$0.context, selectedItem);
        return;
      }
      return;
    }
  }
}
