package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.ItemInfo;
import unnamed.ModuleStyle;

/**
 * Gallery adapter that sizes every image from the screen width, the column count and the module
 * style type.
 */
class ModulePageLayout$GalleryCItemAdapter extends BaseAdapter
{
  /**
   * Types 0, 1 and 3 show captions unless hideText is set; type 2 always hides them.
   */
  public static final int GALLERYTYPE_AUTO = 1;
  public static final int GALLERYTYPE_DOT = 2;
  public static final int GALLERYTYPE_NEW = 3;
  public static final int GALLERYTYPE_NORMAL = 0;
  final ModulePageLayout this$0;
  private Context context;
  private int galleryType = 0;
  private int imageHeight;
  private int imageWidth;
  private LayoutInflater mInflater;
  private ArrayList mData;
  private ModuleStyle moduleStyle;

  ModulePageLayout$GalleryCItemAdapter(ModulePageLayout pageLayout, Context context, ArrayList mData, int galleryType, ModuleStyle moduleStyle)
  {
    this.this$0 = pageLayout;
    this.mData = mData;
    this.context = context;
    this.mInflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this.moduleStyle = moduleStyle;
    // Zero or fewer columns means one image per screen width. 720 px over 3 columns gives 240 px,
    // using integer division.
    if (moduleStyle.columns > 0)
      this.imageWidth = (pageLayout.screenWidth / moduleStyle.columns);
    else
      this.imageWidth = pageLayout.screenWidth;
    // Image height follows the aspect ratio selected by the module style
    switch (moduleStyle.type)
    {
    case 0:
    case 5:
      // Golden-ratio height: 720 wide gives 720000 / 1618 = 444 high after truncation.
      this.imageHeight = 1000 * this.imageWidth / 1618;
      break;
    case 1:
      this.imageHeight = this.imageWidth;
      break;
    case 2:
      this.imageHeight = 3 * this.imageWidth / 4;
      break;
    case 3:
      this.imageHeight = this.imageWidth / 2;
      break;
    case 4:
      this.imageHeight = 9 * this.imageWidth / 16;
      break;
    case 6:
      this.imageHeight = this.imageWidth / 6;
      break;
    case 7:
      this.imageHeight = this.imageWidth / 3;
      break;
    default:
      this.imageHeight = 3 * this.imageWidth / 4;
      break;
    }
    this.galleryType = galleryType;
  }

  @Override
  public int getCount()
  {
    return this.mData.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.mData.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  public int getImageHeight()
  {
    return this.imageHeight;
  }

  public int getImageWidth()
  {
    return this.imageWidth;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ItemInfo itemInfo = (ItemInfo)this.mData.get(position);
    ModulePageLayout$GalleryCItemAdapter$ViewHolder viewHolder;
    View itemView;
    // Image size and initial caption visibility are set only when a row is inflated; reused rows
    // keep them.
    if (convertView == null)
    {
      viewHolder = new ModulePageLayout$GalleryCItemAdapter$ViewHolder(this);
      itemView = this.mInflater.inflate(R.layout.moduleitem_gallery, null);
      viewHolder.image = ((ImageView)itemView.findViewById(R.id.image));
      viewHolder.image.getLayoutParams().width = this.imageWidth;
      viewHolder.image.getLayoutParams().height = this.imageHeight;
      viewHolder.text = ((TextView)itemView.findViewById(R.id.text));
      switch (this.galleryType)
      {
      case 0:
      case 1:
      case 3:
        if (!this.moduleStyle.hideText)
        {
          // 0 is View.VISIBLE and 8 is View.GONE; a shown caption is exactly as wide as the image.
          viewHolder.text.setVisibility(0);
          viewHolder.text.getLayoutParams().width = this.imageWidth;
          break;
        }
        viewHolder.text.setVisibility(8);
        break;
      case 2:
        viewHolder.text.setVisibility(8);
        break;
      default:
        break;
      }
      itemView.setTag(viewHolder);
    }
    else
    {
      viewHolder = (ModulePageLayout$GalleryCItemAdapter$ViewHolder)convertView.getTag();
      itemView = convertView;
    }
    String imagePath;
    // Items without an image of their own take the image of the content they link to
    if ((itemInfo.link.linkType == 2) && (itemInfo.link.target != null) && (itemInfo.imageUrl.equals("")))
    {
      // A cover takes precedence even when its picUrl is empty; target.imageUrl is used only when
      // there is no cover.
      if (itemInfo.link.target.cover != null)
      {
        if (!itemInfo.link.target.cover.picUrl.equals(""))
          imagePath = itemInfo.link.target.cover.picUrl;
        else
          imagePath = "";
      }
      else if (!itemInfo.link.target.imageUrl.equals(""))
        imagePath = itemInfo.link.target.imageUrl;
      else
        imagePath = "";
    }
    else
      imagePath = itemInfo.imageUrl;
    if (!imagePath.equals(""))
      this.this$0.imageDownloader.display(this.context, AppHelper.getResizedImageUrl(this.context, imagePath, this.imageWidth, this.imageHeight), viewHolder.image, this.this$0.graybmp, 0, 0, null, 0);
    // Captions are filled only for types 0 and 1. Type 3 rows keep the visibility chosen at
    // creation and get no text here.
    if ((this.galleryType <= 1) && (!this.moduleStyle.hideText))
    {
      // An empty text hides the caption for this row.
      if (!itemInfo.text.equals(""))
      {
        viewHolder.text.setVisibility(0);
        // The text is parsed as HTML, not shown literally.
        viewHolder.text.setText(Html.fromHtml(itemInfo.text));
      }
      else
        viewHolder.text.setVisibility(8);
    }
    return itemView;
  }
}
