package com.calnonix.jiuyuan.client1869440.modulepage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the dot indicator on the same index as the gallery's selected item.
 */
class ModulePageLayout$5
  implements AdapterView.OnItemSelectedListener
{
  final ModulePageLayout this$0;
  final ModulePageLayout$SingleCarousels_Dot val$singleCarousels_Dot;

  ModulePageLayout$5(ModulePageLayout pageLayout, ModulePageLayout$SingleCarousels_Dot singleCarousels_Dot)
  {
    this.this$0 = pageLayout;
    this.val$singleCarousels_Dot = singleCarousels_Dot;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
    this.val$singleCarousels_Dot.movePoint(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView)
  {
  }
}
