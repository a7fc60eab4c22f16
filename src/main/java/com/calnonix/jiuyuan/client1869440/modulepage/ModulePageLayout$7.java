package com.calnonix.jiuyuan.client1869440.modulepage;

import java.util.ArrayList;

class ModulePageLayout$7
  implements Runnable
{
  final ModulePageLayout this$0;
  final ModulePageLayout$SingleCarousels_Dot val$singleCarousels_Dot;
  final ArrayList val$mitems;

  ModulePageLayout$7(ModulePageLayout pageLayout, ModulePageLayout$SingleCarousels_Dot singleCarousels_Dot, ArrayList mitems)
  {
    this.this$0 = pageLayout;
    this.val$singleCarousels_Dot = singleCarousels_Dot;
    this.val$mitems = mitems;
  }

  // Moves the carousel one step every three seconds and turns around at either end
  @Override
  public void run()
  {
    while (true)
    {
      try
      {
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        return;
      }
      // Position is read before stepping, so the direction flips on the tick that starts at an
      // end. That is one tick later than in the auto carousel.
      int position = this.val$singleCarousels_Dot.gallery.getSelectedItemPosition();
      if (this.val$singleCarousels_Dot.flag)
      {
        this.val$singleCarousels_Dot.gallery.previous();
        if (position > 0)
          continue;
        this.val$singleCarousels_Dot.flag = (!this.val$singleCarousels_Dot.flag);
        continue;
      }
      this.val$singleCarousels_Dot.gallery.next();
      // With 4 items, forward travel flips once next() is called from index 3; no column
      // adjustment applies here.
      if (position >= -1 + this.val$mitems.size())
        this.val$singleCarousels_Dot.flag = (!this.val$singleCarousels_Dot.flag);
    }
  }
}
