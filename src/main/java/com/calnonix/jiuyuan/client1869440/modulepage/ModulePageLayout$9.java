package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import unnamed.ActionIntents;
import unnamed.ItemInfo;
import unnamed.ActionItem;

class ModulePageLayout$9
  implements View.OnClickListener
{
  final ModulePageLayout this$0;
  final ItemInfo val$item;

  ModulePageLayout$9(ModulePageLayout pageLayout, ItemInfo item)
  {
    this.this$0 = pageLayout;
    this.val$item = item;
  }

  @Override
  public void onClick(View view)
  {
    // Nothing happens when the entry list is null or empty.
    if ((this.val$item.items != null) && (this.val$item.items.size() > 0))
    {
      // Uses the first entry flagged selected, or the first entry when none is flagged.
      ActionItem selectedItem = (ActionItem)this.val$item.items.get(0);
      for (int i = 0; i < this.val$item.items.size(); i++)
      {
        if (((ActionItem)this.val$item.items.get(i)).selected)
        {
          selectedItem = (ActionItem)this.val$item.items.get(i);
          break;
        }
      }
      // With several entries the whole item goes to ContentActivityGroup as "mitem"; with exactly
      // one, that entry's action starts directly.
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
