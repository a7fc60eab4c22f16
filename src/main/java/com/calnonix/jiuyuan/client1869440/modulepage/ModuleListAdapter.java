/*
 * Shows one row per ItemInfo, inflating moduleitem_list or reusing the recycled row. Context,
 * image loader and gray placeholder all come from the owning ModulePageLayout, so every row shares
 * its cache and bitmap.
 */
package com.calnonix.jiuyuan.client1869440.modulepage;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.ItemInfo;

/**
 * Rows of the list modules (channel list, picture-and-text list): a small picture and the text.
 */
class ModuleListAdapter extends BaseAdapter
{
  private ModulePageLayout pageLayout;
  /**
   * Held as given, not copied; a change to the list shows only after notifyDataSetChanged.
   */
  private ArrayList items;

  /**
   * The page's click listener indexes the same list, so a row position and a click position name
   * the same entry.
   */
  ModuleListAdapter(ModulePageLayout pageLayout, ArrayList items)
  {
    this.pageLayout = pageLayout;
    this.items = items;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled row is used as it is, with only its picture and text replaced below.
    View row = convertView != null ? convertView : View.inflate(this.pageLayout.context, R.layout.moduleitem_list, null);
    ItemInfo itemInfo = (ItemInfo)this.items.get(position);
    ImageView image = (ImageView)row.findViewById(R.id.image);
    // Asks for the picture resized to 64 by 48; an empty URL shows the 4 by 3 gray placeholder
    // instead.
    if (!itemInfo.imageUrl.equals(""))
      this.pageLayout.imageDownloader.display(this.pageLayout.context, AppHelper.getResizedImageUrl(this.pageLayout.context, itemInfo.imageUrl, 64, 48), image, this.pageLayout.graybmp, 0, 0, null, 0);
    else
      image.setImageBitmap(this.pageLayout.graybmp);
    ((TextView)row.findViewById(R.id.text)).setText(Html.fromHtml(itemInfo.text));
    return row;
  }
}
