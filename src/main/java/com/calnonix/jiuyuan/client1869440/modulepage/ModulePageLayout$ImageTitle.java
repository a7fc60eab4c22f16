package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.FrameImageView;

/**
 * Same module_image layout as ImageLink, exposing only the FrameImageView.
 */
class ModulePageLayout$ImageTitle extends LinearLayout
{
  final ModulePageLayout this$0;
  FrameImageView image;

  public ModulePageLayout$ImageTitle(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_image, this);
    this.image = ((FrameImageView)findViewById(R.id.moduleimage_image));
  }
}
