package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;

/**
 * Uses the same gallery layout as the auto carousel, but keeps the arrow row at its layout default
 * and has no direction flag.
 */
class ModulePageLayout$CarouselsManual extends LinearLayout
{
  final ModulePageLayout this$0;
  private MyGallery gallery;

  public ModulePageLayout$CarouselsManual(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_gallery, this);
    this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
    this.gallery.setSpacing(0);
  }
}
