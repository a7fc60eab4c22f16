package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;
import com.calnonix.jiuyuan.client1869440.component.PointPageView;

class ModulePageLayout$SingleCarousels_Dot extends LinearLayout
{
  final ModulePageLayout this$0;
  private RelativeLayout arrowlayout;
  /**
   * true means the runnable steps backward first; it flips at each end.
   */
  boolean flag = true;
  MyGallery gallery;
  PointPageView pageView;

  public ModulePageLayout$SingleCarousels_Dot(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_gallery, this);
    this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
    this.arrowlayout = ((RelativeLayout)findViewById(R.id.arrowlayout));
    this.pageView = ((PointPageView)findViewById(R.id.arrow_point));
    // The dot row is shown (0 is View.VISIBLE) while the arrow row is removed (8 is View.GONE).
    this.pageView.setVisibility(0);
    this.arrowlayout.setVisibility(8);
    this.gallery.setSpacing(-1);
  }

  /**
   * Called from the gallery's selection listener with the selected position.
   */
  public void movePoint(int index)
  {
    this.pageView.setPageIndex(index);
  }
}
