package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyListView;

/**
 * Inflates the same module_list layout as Channelnavigate_V and exposes only its list.
 */
class ModulePageLayout$ImagetxtSummary extends LinearLayout
{
  final ModulePageLayout this$0;
  MyListView list;

  public ModulePageLayout$ImagetxtSummary(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_list, this);
    this.list = ((MyListView)findViewById(R.id.modulelist_list));
  }
}
