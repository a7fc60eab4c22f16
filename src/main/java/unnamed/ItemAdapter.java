/*
 * Binds the activity's gallery items to list rows and picks a layout for each item. For list types
 * 5 and 0, an item whose detail type is 4, 3 or 1 is drawn as an info, forum or shop row. Every
 * other item falls back to the plain listitem row, which has an icon, title, summary, date and an
 * action button. Each layout keeps its own view holder class in the row tag, so a recycled row is
 * reused only when its tag is the matching holder; otherwise a new row is inflated. At the end,
 * every row gets a press-colour touch listener and a click handler that runs the item's default
 * action.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter
{
  /**
   * Read by the listeners for the activity's list view, item list and image downloader.
   */
  final CListActivity activity;
  ArrayList items;
  /**
   * Used here for inflation, image loading and density conversion, and passed on when a listener
   * builds a replacement adapter.
   */
  Context context;

  private LayoutInflater inflater;

  ItemAdapter(CListActivity activity, Context context)
  {
    this.activity = activity;

    // The list is read from the activity once, here. After a removal, CatalogItemActionClickListener builds
    // a new adapter instead of notifying this one.
    items = CListActivity.getItemList(activity);

    this.context = context;

    // A single inflater serves all four row layouts.
    this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids shift when an earlier item is removed.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Starts as the recycled row; each branch below replaces it when the tag holds another holder
    // type.
    View row = convertView;
    GalleryItem localGalleryItem = (GalleryItem) this.items.get(position);
    // A null item gets no binding, and the recycled row is returned as it is.
    if (localGalleryItem == null)
    {
      return row;
    }

    // Becomes true once a detail layout is bound; if it stays false, the plain layout below is
    // used. For example, detail type 2 matches no case in the switch and ends in the plain layout.
    boolean isComplete = false;

    // list types 5 and 0 may show shop, forum and info layouts; type 10 is skipped when the map is disabled
    if ((CListActivity.getListType(activity) == 5 || CListActivity.getListType(activity) == 0)
        && localGalleryItem.detail != null)
    {
      // Detail type 0 always goes to the plain layout.
      if (localGalleryItem.detail.type != 0)
      {
        if (localGalleryItem.detail.type == 10
            && activity.getString(R.string.showMap).equals("0"))
        {
        }
        else 
        {

        InfoViewHolder uHolder = null;
        ForumViewHolder fHolder = null;

        // Only 4, 3 and 1 have cases. Any other type, 10 included, leaves isComplete false.
        switch (localGalleryItem.detail.type)
        {
        case 4:
          // The instanceof check is needed because the list mixes layouts; a row that holds
          // another holder type is replaced by a newly inflated info row.
          if ((row != null) && (row.getTag() != null) && ((row.getTag() instanceof InfoViewHolder)))
          {
            uHolder = (InfoViewHolder) row.getTag();
          }
          else
          {
            uHolder = new InfoViewHolder(this, (byte) 0);
            // With a null parent, the layout params of the XML root are not taken from the list.
            row = this.inflater.inflate(R.layout.listitem_info, null);
            uHolder.title = (TextView) row.findViewById(R.id.title);
            uHolder.summary = (TextView) row.findViewById(R.id.summary);
            uHolder.createTime = (TextView) row.findViewById(R.id.CreateTime);

            row.setTag(uHolder);
          }

          // Each field is shown only when its text is non-empty and hidden otherwise, so a reused
          // row never shows the previous item's text.
          if (!localGalleryItem.detail.info.createTime.equals(""))
          {
            uHolder.createTime.setVisibility(View.VISIBLE);
            uHolder.createTime.setText(localGalleryItem.detail.info.createTime);
          }
          else
          {
            uHolder.createTime.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.info.title.equals(""))
          {
            uHolder.title.setVisibility(View.VISIBLE);
            // The title and summary are parsed as HTML; createTime is set as plain text.
            uHolder.title.setText(Html.fromHtml(localGalleryItem.detail.info.title));
          }
          else
          {
            uHolder.title.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.info.summary.equals(""))
          {
            uHolder.summary.setVisibility(View.VISIBLE);
            uHolder.summary.setText(Html.fromHtml(localGalleryItem.detail.info.summary));
          }
          else
          {
            uHolder.summary.setVisibility(View.GONE);
          }

          isComplete = true;
          break;
        case 3:
          // Same reuse rule as the info case, keyed on ForumViewHolder.
          if ((row != null) && (row.getTag() != null) && (row.getTag() instanceof ForumViewHolder))
          {
            fHolder = (ForumViewHolder) row.getTag();
          }
          else
          {
            fHolder = new ForumViewHolder(this, (byte) 0);
            row = this.inflater.inflate(R.layout.listitem_forum, null);
            fHolder.title = ((TextView) row.findViewById(R.id.title));
            fHolder.creator = ((TextView) row.findViewById(R.id.Creator));
            fHolder.createTime = ((TextView) row.findViewById(R.id.CreateTime));
            fHolder.pageView = ((TextView) row.findViewById(R.id.PageView));
            fHolder.replyNumber = ((TextView) row.findViewById(R.id.ReplyNumber));

            row.setTag(fHolder);
          }

          // The creator and title are parsed as HTML; createTime is plain text. Each field is
          // hidden when its text is empty.
          if (!localGalleryItem.detail.forum.creator.equals(""))
          {
            fHolder.creator.setVisibility(View.VISIBLE);
            fHolder.creator.setText(Html.fromHtml(localGalleryItem.detail.forum.creator));
          }
          else
          {
            fHolder.creator.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.forum.createTime.equals(""))
          {
            fHolder.createTime.setVisibility(View.VISIBLE);
            fHolder.createTime.setText(localGalleryItem.detail.forum.createTime);
          }
          else
          {
            fHolder.createTime.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.forum.title.equals(""))
          {
            fHolder.title.setVisibility(View.VISIBLE);
            fHolder.title.setText(Html.fromHtml(localGalleryItem.detail.forum.title));
          }
          else
          {
            fHolder.title.setVisibility(View.GONE);
          }

          // The page view and reply counts are always shown, each after its string-resource
          // prefix; for example, a replyNumber of 12 shows the comment text followed by 12.
          fHolder.pageView.setText(this.activity.getString(R.string.chack) + localGalleryItem.detail.forum.pageView);
          fHolder.replyNumber.setText(this.activity.getString(R.string.comment) + localGalleryItem.detail.forum.replyNumber);

          isComplete = true;
          break;
        case 1:
          ShopViewHolder sHTemp;
          if (row != null && row.getTag() != null
              && row.getTag() instanceof ShopViewHolder)
          {
            sHTemp = (ShopViewHolder) row.getTag();
          }
          else
          {
            sHTemp = new ShopViewHolder(this, (byte) 0);
            // List type 5 uses listitem_shop_b and a 95 dp image edge; type 0 uses listitem_shop_s
            // and 50 dp.
            if (CListActivity.getListType(activity) == 5)
              row = inflater.inflate(R.layout.listitem_shop_b, null);
            else
              row = inflater.inflate(R.layout.listitem_shop_s, null);
            sHTemp.icon = ((ImageView) row.findViewById(R.id.listicon));
            sHTemp.title = ((TextView) row.findViewById(R.id.title));
            sHTemp.originalPrice = ((TextView) row.findViewById(R.id.OriginalPrice));
            sHTemp.promotionPrice = ((TextView) row.findViewById(R.id.PromotionPrice));
            sHTemp.dealNumber = ((TextView) row.findViewById(R.id.DealNumber));
            sHTemp.source = ((ImageView) row.findViewById(R.id.Source));
            sHTemp.status = ((TextView) row.findViewById(R.id.Status));

            row.setTag(sHTemp);
          }

          if (!localGalleryItem.detail.shop.imageUrl.equals(""))
          {
            sHTemp.icon.setVisibility(View.VISIBLE);
            int targetLength;
            if (CListActivity.getListType(activity) == 5)
              targetLength = DensityUtil.dipToPx(context, 95.0F);
            else 
              targetLength = DensityUtil.dipToPx(context, 50.0F);
            // The same length is passed as both width and height, so the resized image is
            // requested square.
            activity.imageDownload.display(context,
                AppHelper.getResizedImageUrl(context, localGalleryItem.detail.shop.imageUrl, targetLength, targetLength),
                sHTemp.icon, activity.graybmp, 0, 0, null, 0);
          }
          else 
          {
            sHTemp.icon.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.shop.title.equals(""))
          {
            sHTemp.title.setVisibility(View.VISIBLE);

            // The title is parsed as HTML, like the titles in the info and forum cases.
            sHTemp.title.setText(Html.fromHtml(localGalleryItem.detail.shop.title));
          }
          else
          {
            sHTemp.title.setVisibility(View.GONE);
          }

          // Only the exact string "0" hides the promotion price. The original price below is
          // hidden both for "0" and for an empty string.
          if (!localGalleryItem.detail.shop.promotionPrice.equals("0"))
          {
            sHTemp.promotionPrice.setVisibility(View.VISIBLE);
            sHTemp.promotionPrice.setText(this.activity.getString(R.string.yuan)
                + localGalleryItem.detail.shop.promotionPrice);
          }
          else
          {
            sHTemp.promotionPrice.setVisibility(View.GONE);
          }

          if ((localGalleryItem.detail.shop.originalPrice.equals("0"))
              || (localGalleryItem.detail.shop.originalPrice.equals("")))
          {
            sHTemp.originalPrice.setVisibility(View.GONE);
          }
          else
          {
            sHTemp.originalPrice.setVisibility(View.VISIBLE);
            sHTemp.originalPrice.setText(this.activity.getString(R.string.yuan)
                + localGalleryItem.detail.shop.originalPrice);
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which crosses out the original price; the
            // paint's other flags stay.
            sHTemp.originalPrice.getPaint().setFlags(sHTemp.originalPrice.getPaint().getFlags() | 16);
          }

          sHTemp.dealNumber.setVisibility(View.VISIBLE);
          // Always shown: the recently-traded text, then the deal count, then the orders text.
          sHTemp.dealNumber.setText(this.activity.getString(R.string.recentlytraded)
              + localGalleryItem.detail.shop.dealNumber
              + this.activity.getString(R.string.orders));

          // statusType 0 gives no color, so the status background is transparent. Types above 4
          // share the color of type 3.
          if (localGalleryItem.detail.shop.statusType != 0)
          {
            switch (localGalleryItem.detail.shop.statusType)
            {
            case 1:
              sHTemp.statusColor = Color.rgb(141, 141, 141);
              break;
            case 2:
              sHTemp.statusColor = Color.rgb(80, 137, 43);
              break;
            case 3:
              sHTemp.statusColor = Color.rgb(255, 66, 4);
              break;
            case 4:
              sHTemp.statusColor = Color.rgb(20, 163, 169);
              break;
            default:
              sHTemp.statusColor = Color.rgb(255, 66, 4);
              break;
            }
          }
          else
            sHTemp.statusColor = Color.TRANSPARENT;
          // The status colour is applied only when statusText is non-empty; an empty status hides
          // the field.
          if (!localGalleryItem.detail.shop.statusText.equals(""))
          {
            sHTemp.status.setVisibility(View.VISIBLE);
            sHTemp.status.setBackgroundColor(sHTemp.statusColor);
            sHTemp.status.setText(localGalleryItem.detail.shop.statusText);
          }
          else
          {
            sHTemp.status.setVisibility(View.GONE);
          }

          if (!localGalleryItem.detail.shop.source.equals(""))
          {
            sHTemp.source.setVisibility(View.VISIBLE);
            // A result of 0 means no bundled drawable matched. The source string then goes to the
            // image downloader with the view's current width and height and "png"; otherwise the
            // drawable is set directly.
            int drawable = DensityUtil.getDrawableResId(context, localGalleryItem.detail.shop.source);
            if (drawable == 0)
              activity.imageDownload.display(activity, localGalleryItem.detail.shop.source, sHTemp.source, activity.graybmp, sHTemp.source.getWidth(), sHTemp.source.getHeight(), "png", 1);
            else
              sHTemp.source.setImageDrawable(activity.getResources().getDrawable(drawable));

          }
          else
          {
            sHTemp.source.setVisibility(View.GONE);
          }

          isComplete = true;
          break;
        

        }

        }
      }
    }


    if (!isComplete)
    {
      AppHelper.printDebug("普通列表 view new");

      PlainViewHolder pHolder = null;

      // Same reuse rule, keyed on PlainViewHolder, which also covers items that a detail case
      // turned away.
      if ((row != null) && (row.getTag() != null) && ((row.getTag() instanceof PlainViewHolder)))
      {
        pHolder = (PlainViewHolder) row.getTag();
      }
      else
      {
        row = inflater.inflate(R.layout.listitem, null);
        pHolder = new PlainViewHolder(this, (byte) 0);
        pHolder.title = ((TextView) row.findViewById(R.id.title));
        pHolder.icon = ((ImageView) row.findViewById(R.id.listicon));
        pHolder.addDate = ((TextView) row.findViewById(R.id.adddate));
        pHolder.actionButton = ((Button) row.findViewById(R.id.actionbtn));
        pHolder.summary = ((TextView) row.findViewById(R.id.summary));

        // Set once at inflation, so the icon takes the size of the loaded image.
        pHolder.icon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        pHolder.icon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        row.setTag(pHolder);
      }

      // The listitem layout has a loading indicator, which ForumLoadMoreClickListener shows in forum
      // rows. It is hidden on every bind here.
      row.findViewById(R.id.loading).setVisibility(View.GONE);

      if (!localGalleryItem.iconUrl.equals(""))
      {
        pHolder.icon.setVisibility(View.VISIBLE);
        // Plain rows pass iconUrl to the downloader unchanged, while shop rows first go through
        // getResizedImageUrl.
        activity.imageDownload.display(context, localGalleryItem.iconUrl, pHolder.icon, activity.graybmp, 0, 0, null, 0);
      }
      else
      {
        pHolder.icon.setVisibility(View.GONE);
      }

      if (!localGalleryItem.title.equals(""))
      {
        pHolder.title.setVisibility(View.VISIBLE);
        pHolder.title.setText(Html.fromHtml(localGalleryItem.title));
      }
      else
      {
        pHolder.title.setVisibility(View.GONE);
      }

      // summary and addDate are checked for null as well as for empty; both are parsed as HTML.
      if ((localGalleryItem.summary == null) || (localGalleryItem.summary.equals("")))
      {
        pHolder.summary.setVisibility(View.GONE);
      }
      else
      {
        pHolder.summary.setText(Html.fromHtml(localGalleryItem.summary));
        pHolder.summary.setVisibility(View.VISIBLE);
      }

      if ((localGalleryItem.addDate == null) || (localGalleryItem.addDate.equals("")))
      {
        pHolder.addDate.setVisibility(View.GONE);
      }
      else
      {
        pHolder.addDate.setText(Html.fromHtml(localGalleryItem.addDate));
        pHolder.addDate.setVisibility(View.VISIBLE);
      }

      // Only non-default actions count, since a row tap runs the default one. E.g. one default
      // plus two others gives 2 and shows the more button; none hides the button.
      int actionItemCount=0;
      for (int i=0; i<localGalleryItem.actions.size(); i++) 
      {
        if (((ActionItem) localGalleryItem.actions.get(i)).selected == false)
          actionItemCount ++;
      }
      
      // With more than one, the button opens the full action list, default included.
      if (actionItemCount > 1)
      {
        pHolder.actionButton.setVisibility(View.VISIBLE);
        pHolder.actionButton.setText(R.string.moreactions);

        pHolder.actionButton.setOnClickListener(new MoreActionListener(this, localGalleryItem));
      }
      else
      {
        if (actionItemCount == 1)
        {
          // Finds that one non-default action again, puts its title on the button and binds the
          // button to it.
          for (int k = 0; k < localGalleryItem.actions.size(); k++)
          {
            if (((ActionItem) localGalleryItem.actions.get(k)).selected == false)
            {
          pHolder.actionButton.setVisibility(View.VISIBLE);
          pHolder.actionButton.setText(((ActionItem) localGalleryItem.actions.get(k)).title);

          ActionItem action = (ActionItem) localGalleryItem.actions.get(k);
          pHolder.actionButton.setOnClickListener(new CatalogItemActionClickListener(this, action, localGalleryItem));
              break;
            }
          }
        }
        else 
     	  {
     	    pHolder.actionButton.setVisibility(View.GONE);
     	  }
      }
    }

    // Applied to every row type. This replaces listeners left from the row's previous item, and
    // the base colour undoes any pressed colour from MixedTouchListener.
    row.setClickable(true);
    row.setOnTouchListener(new MixedTouchListener(this));
    row.setBackgroundColor(row.getResources().getColor(R.color.listcolor1));

		// A row tap runs the default action through CatalogItemClickListener, while the button
		// covers the other actions.
		row.setOnClickListener(new CatalogItemClickListener(this, localGalleryItem));
    

    return row;
  }

}
