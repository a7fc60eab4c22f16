package com.calnonix.jiuyuan.client1869440.modulepage;

import java.util.ArrayList;

import unnamed.ModuleStyle;

class ModulePageLayout$2
  implements Runnable
{
  final ModulePageLayout this$0;
  final ModulePageLayout$CarouselsAuto val$carouselsAuto;
  final ArrayList val$mitems;
  final ModuleStyle val$moduleStyle;

  ModulePageLayout$2(ModulePageLayout pageLayout, ModulePageLayout$CarouselsAuto carouselsAuto, ArrayList mitems, ModuleStyle moduleStyle)
  {
    this.this$0 = pageLayout;
    this.val$carouselsAuto = carouselsAuto;
    this.val$mitems = mitems;
    this.val$moduleStyle = moduleStyle;
  }

  // Moves the carousel one step every three seconds and turns around at either end
  @Override
  public void run()
  {
    while (true)
    {
      try
      {
        // The page interrupts the carousel when it closes or reloads, which ends it.
        Thread.sleep(3000L);
      }
      catch (InterruptedException e)
      {
        return;
      }
      // flag starts true, so the first move is backward toward position 0; it flips at each end.
      if (this.val$carouselsAuto.flag)
      {
        this.val$carouselsAuto.gallery.previous();
        if (this.val$carouselsAuto.gallery.getSelectedItemPosition() > 0)
          continue;
        this.val$carouselsAuto.flag = (!this.val$carouselsAuto.flag);
        continue;
      }
      this.val$carouselsAuto.gallery.next();
      // Turns at the last position from which a full row of columns fits: 6 items and 3 columns
      // give 6-1-3 = 2. With one column or fewer it is the last index.
      if (this.val$carouselsAuto.gallery.getSelectedItemPosition() >= -1 + this.val$mitems.size() - (1 < this.val$moduleStyle.columns ? this.val$moduleStyle.columns : 0))
        this.val$carouselsAuto.flag = (!this.val$carouselsAuto.flag);
    }
  }
}
