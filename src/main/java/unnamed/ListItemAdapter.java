/*
 * Binds the activity's gallery items to full-list rows. getView picks a layout from each item's
 * typeInfo. Type 2 uses the weibo layout and reuses views through a ViewHolder stored as the row
 * tag; every other item inflates the standard row afresh. Each bound view gets click listeners
 * that capture the adapter and the current item, plus touch listeners that recolor the row while
 * it is pressed. The context passed in is also cast to CListFullActivity to read its loading flag,
 * so it must be that activity.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageView;

import java.util.ArrayList;

public final class ListItemAdapter extends BaseAdapter {
    /**
     * The listener classes read this for onListClick, image downloads, startActivity and the list
     * view.
     */
    final CListFullActivity activity;
    /**
     * Taken from getListItems when the adapter is built. getCount, getItem and getView all index
     * into it, so row positions follow its order.
     */
    ArrayList items;

    /**
     * Used for image requests and dp conversion, and cast to CListFullActivity when reading
     * loading.
     */
    Context context;
    private LayoutInflater inflater;

    ListItemAdapter(CListFullActivity activity, Context context)
    {
        this.activity = activity;
        this.items = CListFullActivity.getListItems(activity);
        this.context = context;
        // The literal is the layout-inflater system service name. The same inflater is used for
        // every row.
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        GalleryItem item = (GalleryItem)this.items.get(position);
        View rowView = convertView;
        // A null entry skips all binding and hands back the recycled view unchanged.
        if(item == null){
        	rowView = convertView;
        }else{

        // set once the weibo layout has been bound; otherwise the standard row is inflated below
        boolean flag = false;
        // Items with no typeInfo or with type 0 skip the switch and get the standard row. Type 1
        // and unknown types leave flag false and end up there too.
        if ((item.typeInfo != null) && (item.typeInfo.type != 0)) {
          switch (item.typeInfo.type) {
          case 2:/*微博*/
          {
              ViewHolder holder;
              // A recycled view is reused only when its tag is a ViewHolder. Standard rows never
              // set a tag, so a recycled standard row makes this branch inflate a new weibo
              // layout.
              if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ViewHolder)))
              {
                holder = (ViewHolder)convertView.getTag();
                rowView = convertView;
              }
              else
              {
                // The holder caches the child views, so a reused row skips every findViewById.
                holder = new ViewHolder(this, (byte)0);
                rowView = this.inflater.inflate(R.layout.listitemfull_weibo, null);
                holder.avatar = (ImageView)rowView.findViewById(R.id.Avatar);
                holder.picture = ((ImageView)rowView.findViewById(R.id.Picture));
                holder.name = ((TextView)rowView.findViewById(R.id.Name));
                holder.createTime = ((TextView)rowView.findViewById(R.id.CreateTime));
                holder.content = ((TextView)rowView.findViewById(R.id.Content));
                holder.commentNumber = ((TextView)rowView.findViewById(R.id.CommentNumber));
                holder.forwardNumber = ((TextView)rowView.findViewById(R.id.ForwardNumber));
                holder.reTweet = ((RelativeLayout)rowView.findViewById(R.id.reTweet));
                holder.reTweetName = ((TextView)rowView.findViewById(R.id.reTweetName));
                holder.reTweetContent = ((TextView)rowView.findViewById(R.id.reTweetContent));
                holder.reTweetPicture = ((ImageView)rowView.findViewById(R.id.reTweetPicture));
                // Storing the holder as the tag is what lets the check above recognise this row
                // when it comes back as convertView.
                rowView.setTag(holder);
              }
              // Each text field is shown only when non-empty (0 is VISIBLE, 8 is GONE). Every
              // branch sets the visibility because a reused holder may still carry the previous
              // item's state.
              if (!item.typeInfo.weibo.userName.equals(""))
              {
                holder.name.setVisibility(0);
                holder.name.setText(Html.fromHtml(item.typeInfo.weibo.userName));
              }
              else
              {
	            holder.name.setVisibility(8);
              }
              if (!item.typeInfo.weibo.createTime.equals(""))
              {
                holder.createTime.setVisibility(0);
                holder.createTime.setText(Html.fromHtml(item.typeInfo.weibo.createTime));
              }
              else
              {
	            holder.createTime.setVisibility(8);
              }
              if (!item.typeInfo.weibo.text.equals(""))
              {
                holder.content.setVisibility(0);
                holder.content.setText(Html.fromHtml(item.typeInfo.weibo.text));
              }
              else
              {
	            holder.content.setVisibility(8);
              }
              // The label string is joined directly to the count, so a count of 5 renders as the
              // label followed by 5 with no separator.
              holder.commentNumber.setText(this.activity.getString(R.string.comment) + item.typeInfo.weibo.commentCount);
              holder.forwardNumber.setText(this.activity.getString(R.string.forward) + item.typeInfo.weibo.forwardCount);
              if (!item.typeInfo.weibo.avatarUrl.equals(""))
              {
                holder.avatar.setVisibility(0);
                // The 32 dp avatar size is converted to pixels and requested as both the width and
                // the height of the resized image. graybmp32 fills the view until the image
                // arrives.
                int i = DensityUtil.dipToPx(this.context, 32.0F);
                this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, item.typeInfo.weibo.avatarUrl, i, i), holder.avatar, this.activity.graybmp32, 0, 0, null, 0);
              }else{
	            holder.avatar.setVisibility(8);
              }
              // A retweet replaces the post's own picture: the retweet block is shown and the main
              // picture hidden. Otherwise the block is hidden and the main picture may show.
              if (item.typeInfo.weibo.retweet != null) {
                holder.reTweet.setVisibility(0);
                holder.picture.setVisibility(8);
                holder.reTweetName.setText("@" + item.typeInfo.weibo.retweet.userName + ":");
                holder.reTweetContent.setText(item.typeInfo.weibo.retweet.text);
                if (!item.typeInfo.weibo.retweet.pictureUrl.equals(""))
                {
                  holder.reTweetPicture.setVisibility(0);
                  // Pictures are requested at 150 dp wide, with 0 passed as the height.
                  int j = DensityUtil.dipToPx(this.context, 150.0F);
                  this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, item.typeInfo.weibo.retweet.pictureUrl, j, 0), holder.reTweetPicture, this.activity.graybmp, 0, 0, null, 0);
                  holder.reTweetPicture.setClickable(true);
                  // The listener is replaced on every bind because the holder's view may be reused
                  // for a different item. The new listener captures the current item.
                  holder.reTweetPicture.setOnClickListener(new RetweetImageClickListener(this, item));
                }else{
	              holder.reTweetPicture.setVisibility(8);
                }
              }
              else
              {
                holder.reTweet.setVisibility(8);
                if (!item.typeInfo.weibo.pictureUrl.equals(""))
                {
                  holder.picture.setVisibility(0);
                  int k = DensityUtil.dipToPx(this.context, 150.0F);
                  this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, item.typeInfo.weibo.pictureUrl, k, 0), holder.picture, this.activity.graybmp, 0, 0, null, 0);
                  holder.picture.setClickable(true);
                  holder.picture.setOnClickListener(new PictureClickListener(this, item));
                }else{
	              holder.picture.setVisibility(8);
                }
              }
              // flag tells the code after the switch that a weibo row was bound, so the standard
              // row is not inflated over it.
              flag = true;
              break;
          }
          case 1:
          default:
            break;
          }
          if (flag) {
            // Weibo rows get a fixed listcolor1 background and a touch listener that returns to
            // that same color, not the alternating colors of standard rows.
            rowView.setOnTouchListener(new TouchHighlightListener(this));
            rowView.setBackgroundColor(rowView.getResources().getColor(R.color.listcolor1));
          }
        }else{
          rowView = convertView;
        }
        if(!flag){
	        AppHelper.printDebug("微博列表 view new");
	        // The standard row is inflated on every call and never reuses convertView, so no state
	        // from a recycled row carries over.
	        rowView = this.inflater.inflate(R.layout.listitemfull, null);

	        // LoadMoreClickListener shows this loading indicator later; a fresh row starts with it
	        // hidden.
	        rowView.findViewById(R.id.loading).setVisibility(8);
	        rowView.findViewById(R.id.listicon).setVisibility(0);
	        int i = 0;
	        Object child;
	        if (!item.iconUrl.equals(""))
	        {
	          // Both sizes are set to -2 (WRAP_CONTENT), and the icon is requested with 0 for
	          // width and height.
	          child = (ImageView)rowView.findViewById(R.id.listicon);
	          ((ImageView)child).getLayoutParams().width = -2;
	          ((ImageView)child).getLayoutParams().height = -2;
	          this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, item.iconUrl, 0, 0), (ImageView)child, this.activity.graybmp, 0, 0, null, 0);
	        }

	        if(!item.sourceId.equals("")){
	        	// The small thumbnail appears only for items with a sourceId and opens the image
	        	// viewer for that id. It is requested at 90 by 90.
	        	child = (MyGridImageView)rowView.findViewById(R.id.imgsmall);
	        	((MyGridImageView)child).setVisibility(0);
	        	this.activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(this.context, item.iconUrl, 90, 90), (MyGridImageView)child, this.activity.graybmp, 0, 0, null, 0);
	        	((MyGridImageView)child).setClickable(true);
		        ((MyGridImageView)child).setOnClickListener(new ImageViewerClickListener(this, item));
	        }else{
	        	rowView.findViewById(R.id.imgsmall).setVisibility(8);
		    }
	        child = (TextView)rowView.findViewById(R.id.title);
	        ((TextView)child).setVisibility(0);
	        ((TextView)child).setText(Html.fromHtml(item.title));
	        // summary and addDate may each be null or empty; either case hides its view.
	        if ((item.summary != null) && (!item.summary.equals("")))
	        {
	          child = (TextView)rowView.findViewById(R.id.summary);
	          ((TextView)child).setText(Html.fromHtml(item.summary));
	          ((TextView)child).setVisibility(0);
	        } else {
	        	rowView.findViewById(R.id.summary).setVisibility(8);
		    }
	        if ((item.addDate != null) && (!item.addDate.equals("")))
	        {
	          child = (TextView)rowView.findViewById(R.id.adddate);
	          ((TextView)child).setText(Html.fromHtml(item.addDate));
	          ((TextView)child).setVisibility(0);
	        } else {
	        	rowView.findViewById(R.id.adddate).setVisibility(8);
		    }

	        // count the actions that are not the row's default action
	        for (int j = 0; j < item.actions.size(); j++) {
	          if (!((ActionItem)item.actions.get(j)).selected) {
	            i++;
	          }
	        }
	        Button actionButton = (Button)rowView.findViewById(R.id.actionbtn);

	        // More than one non-default action opens a chooser. Exactly one gets its own title
	        // and runs directly. Zero hides the button.
	        if (i > 1)
	        {
	          actionButton.setVisibility(0);
	          actionButton.setOnClickListener(new FullListMoreActionListener(this, item));
	        }
	        else if (i == 1)
	        {
	          // The counter i is reused as the index. The first non-selected action is the only
	          // one, so its title labels the button and its listener runs it directly.
	          for (i = 0; i < item.actions.size(); i++) {
	            if (((ActionItem)item.actions.get(i)).selected) continue;
	            actionButton.setVisibility(0);
	            actionButton.setText(((ActionItem)item.actions.get(i)).title);
	            child = (ActionItem)item.actions.get(i);
	            actionButton.setOnClickListener(new ItemActionClickListener(this, (ActionItem)child, item));
	            break;
	          }
	        }
	        else
	        {
	          actionButton.setVisibility(8);
	        }

	        // The position is passed so the row can return to its alternating color after a press.
	        rowView.setOnTouchListener(new RowTouchListener(this, position));

	       // Odd positions get listcolor1 and even ones listcolor2. For example, position 3 gives
	       // 3 % 2 = 1, so listcolor1.
	       if (position % 2 == 1){
	         rowView.setBackgroundColor(rowView.getResources().getColor(R.color.listcolor1));
	       }
	      else {
	         rowView.setBackgroundColor(rowView.getResources().getColor(R.color.listcolor2));
		  }
	    }

        // See-more rows get the load-more handler only while the activity is not loading;
        // during a load they keep the row as bound above.
        if (item instanceof SeeMoreItem){
          // The context is cast to CListFullActivity here, so any other context type would throw
          // ClassCastException.
          if (!((CListFullActivity)this.context).loading)
          {
            ((ImageView)rowView.findViewById(R.id.listicon)).setImageResource(R.drawable.transparent);
            TextView titleView = (TextView)rowView.findViewById(R.id.title);
            titleView.setVisibility(0);
            titleView.setText(Html.fromHtml(item.title));
            rowView.findViewById(R.id.summary).setVisibility(8);
            // LoadMoreClickListener checks loading again itself before it starts a load.
            rowView.setOnClickListener(new LoadMoreClickListener(this));
          }
        } else {
          rowView.setClickable(true);
          // All other rows, weibo rows included, open through FullListItemClickListener with their
          // item.
          rowView.setOnClickListener(new FullListItemClickListener(this, item));
        }
       }
       return rowView;
    }
}
