package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGridView;

/**
 * Inflates module_gird into itself. The grid field is package-visible and filled from the inflated
 * view.
 */
class ModulePageLayout$Channelnavigate_H extends LinearLayout
{
  final ModulePageLayout this$0;
  MyGridView grid;

  public ModulePageLayout$Channelnavigate_H(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_gird, this);
    this.grid = ((MyGridView)findViewById(R.id.modulegrid_grid));
  }
}
