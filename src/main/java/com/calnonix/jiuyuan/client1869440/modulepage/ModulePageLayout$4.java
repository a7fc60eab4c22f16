package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.view.View;

import java.net.URLEncoder;

import unnamed.ActionIntents;
import unnamed.ActionItemRequest;
import unnamed.ActionItem;
import unnamed.ModuleStyle;

class ModulePageLayout$4
  implements View.OnClickListener
{
  final ModulePageLayout this$0;
  final ModulePageLayout$Search val$search;
  final ModuleStyle val$moduleStyle;

  ModulePageLayout$4(ModulePageLayout pageLayout, ModulePageLayout$Search search, ModuleStyle moduleStyle)
  {
    this.this$0 = pageLayout;
    this.val$search = search;
    this.val$moduleStyle = moduleStyle;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // Encodes the typed text so it can sit inside a URL. The one-argument form uses the platform
      // default charset.
      String keyword = URLEncoder.encode(this.val$search.text.getText().toString());
      // String.replace swaps every {zhuiword} occurrence, not just the first.
      String url = this.val$moduleStyle.searchUrl.replace("{zhuiword}", keyword);
      ActionItemRequest request = new ActionItemRequest(url);
      ActionItem menuItem = new ActionItem(request);
      ActionIntents.startAction((Context)this.this$0.context, menuItem);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
