package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.DensityUtil;

class ModulePageLayout$Jigsaw extends LinearLayout
{
  final ModulePageLayout this$0;
  View view;

  public ModulePageLayout$Jigsaw(ModulePageLayout pageLayout, Context context, String layoutName)
  {
    super(context);
    this.this$0 = pageLayout;
    // With a non-null root, View.inflate returns the root, so view is this layout and the params
    // below size the whole Jigsaw.
    this.view = View.inflate(context, DensityUtil.getLayoutId(context, layoutName), this);
    // Full screen width at 5/8 height: 720 wide gives 450 high.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pageLayout.screenWidth, 5 * pageLayout.screenWidth / 8);
    this.view.setLayoutParams(layoutParams);
  }
}
