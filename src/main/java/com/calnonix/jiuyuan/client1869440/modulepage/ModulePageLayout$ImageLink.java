package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.FrameImageView;

/**
 * Inflates module_image and exposes its FrameImageView; ImageTitle uses the same layout.
 */
class ModulePageLayout$ImageLink extends LinearLayout
{
  final ModulePageLayout this$0;
  FrameImageView image;

  public ModulePageLayout$ImageLink(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_image, this);
    this.image = ((FrameImageView)findViewById(R.id.moduleimage_image));
  }
}
