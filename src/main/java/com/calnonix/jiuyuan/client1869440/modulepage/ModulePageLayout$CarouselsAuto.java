package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;

class ModulePageLayout$CarouselsAuto extends LinearLayout
{
  final ModulePageLayout this$0;
  /**
   * true means the auto-scroll runnable steps backward; it flips at each end.
   */
  boolean flag = true;
  MyGallery gallery;
  private RelativeLayout layout;

  public ModulePageLayout$CarouselsAuto(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_gallery, this);
    this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
    this.layout = ((RelativeLayout)findViewById(R.id.arrowlayout));
    // 8 is View.GONE, so the arrow row takes no space in the layout.
    this.layout.setVisibility(8);
    this.gallery.setSpacing(-1);
  }
}
