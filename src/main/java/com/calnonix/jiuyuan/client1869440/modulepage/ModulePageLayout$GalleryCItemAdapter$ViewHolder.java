package com.calnonix.jiuyuan.client1869440.modulepage;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one gallery row's two child views so reused rows skip findViewById.
 */
class ModulePageLayout$GalleryCItemAdapter$ViewHolder
{
  ImageView image;
  TextView text;
  final ModulePageLayout$GalleryCItemAdapter this$1;

  ModulePageLayout$GalleryCItemAdapter$ViewHolder(ModulePageLayout$GalleryCItemAdapter adapter)
  {
    this.this$1 = adapter;
  }
}
