package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyListView;

/**
 * Inflates module_list into itself. The list field is package-visible and taken from the inflated
 * view.
 */
class ModulePageLayout$Channelnavigate_V extends LinearLayout
{
  final ModulePageLayout this$0;
  MyListView list;

  public ModulePageLayout$Channelnavigate_V(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_list, this);
    this.list = ((MyListView)findViewById(R.id.modulelist_list));
  }
}
