package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;

class ModulePageLayout$Search extends LinearLayout
{
  final ModulePageLayout this$0;
  TextView button;
  EditText text;

  /**
   * ModulePageLayout$4 reads text on click and substitutes it into the search URL.
   */
  public ModulePageLayout$Search(ModulePageLayout pageLayout, Context context)
  {
    super(context);
    this.this$0 = pageLayout;
    inflate(context, R.layout.module_search, this);
    this.text = ((EditText)findViewById(R.id.modulesearch_text));
    this.button = ((TextView)findViewById(R.id.modulesearch_btn));
  }
}
