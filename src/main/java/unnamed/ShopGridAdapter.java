/*
 * Feeds the grid activity's GalleryItem list into grid cells, each sized from the activity's
 * column width. getView inflates or reuses a holder-tagged view, checking the tag's type so a view
 * built for one style is never filled as the other. Pictures load through the activity's image
 * downloader with its gray placeholder. Click listeners either start the item's action or hand the
 * item to SelectedItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageTextItem;

import java.util.ArrayList;

/**
 * Grid adapter that draws each GalleryItem either as a shop card, when displayStyle.mode is 1, or
 * as an image-and-text cell for every other case.
 */
public final class ShopGridAdapter extends BaseAdapter{
	/**
	 * Supplies the column width, image downloader, placeholder bitmap and strings, and is the
	 * activity that click listeners cancel loading on and start actions from.
	 */
	final CListGridImgTxtActivity activity;
	
	ArrayList items;
	
	/** Remember our context so we can use it when constructing views. */
    private Context context;

    /**
     * Used only to inflate the shop card layout; image-text cells are constructed directly.
     */
    private LayoutInflater inflater;
    
    ShopGridAdapter(CListGridImgTxtActivity activity, Context context) {
    	this.activity = activity;
    	this.items = CListGridImgTxtActivity.getGalleryItems(activity);
    	this.context = context;
    	this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	
        // Content width is the column width less 20 dip; a 240-pixel column at density 1.5 loses
        // 30 pixels, leaving 210 for the square icon and the bar.
        final int itemWidth = activity.columnWidth-DensityUtil.dipToPx(context, 20.0F);
    	View v=null;
    	final GalleryItem item = (GalleryItem)this.items.get(position);
    	 /*
    	  * 判断组件是否选取目标图标显示方式，进行对应的处理。
    	  */
    	 if ( item != null ) {
    		// Set once a shop card is filled, so the image-text branch below runs for a null
    		// display style, mode 0, or any mode other than 1.
    		boolean komable = false;
    		if ( item.displayStyle != null && item.displayStyle.mode != 0 ) {
    			switch( item.displayStyle.mode){
	    			case 1:
	    				v = convertView;
	    				ShopGridHolder holder;
	    				// A recycled view is reused only if its tag is a ShopGridHolder; a view
	    				// built for the image-text style is replaced by a fresh inflation.
	    				if((convertView == null)||(convertView.getTag() == null)||!(convertView.getTag() instanceof ShopGridHolder)){
	    				//第一次定制新Holder
						AppHelper.printDebug("CListGridImageTxtActivity new holder");
	    				holder = new ShopGridHolder(this, (byte) 0);
	    				v = inflater.inflate( R.layout.listitemgrid_shop, null);
	    				holder.icon = (ImageView) v.findViewById(R.id.listicon);
	    				holder.title = (TextView) v.findViewById(R.id.title);
	    				holder.itemBar = (RelativeLayout) v.findViewById(R.id.itembar);
	    				holder.status = (TextView) v.findViewById(R.id.Status);
	    				holder.promotionPrice = (TextView) v.findViewById(R.id.PromotionPrice);
	    				holder.originalPrice = (TextView) v.findViewById(R.id.OriginalPrice);
	    				
	    				holder.icon.getLayoutParams().width = itemWidth;
	    				holder.icon.getLayoutParams().height = itemWidth;
	    				holder.itemBar.getLayoutParams().width = itemWidth;
	    				// The bar height is a quarter of the width plus 10, in integer math: 210
	    				// gives 52 + 10 = 62.
	    				holder.itemBar.getLayoutParams().height = itemWidth/4+10;
	    	            v.setTag( holder );
	    			} else {	    				
	    				holder = (ShopGridHolder)v.getTag();
	    			}
	    			
	    			// The shop image field only decides visibility; the picture itself comes from
	    			// item.imageUrl, resized to a square of itemWidth.
	    			if (!item.displayStyle.shopInfo.image.equals(""))
	    			{
	    				holder.icon.setVisibility(View.VISIBLE);
	    				activity.imageDownload.display(context, AppHelper.getResizedImageUrl(context,item.imageUrl,itemWidth,itemWidth), 
	    						holder.icon, activity.graybmp, itemWidth, itemWidth, null, 0);
	    			}
	    			else
	    				holder.icon.setVisibility(View.GONE);
	    		    			
	    			if(!item.displayStyle.shopInfo.title.equals("")){
	    				holder.title.setVisibility(View.VISIBLE);
	    				holder.title.setText(Html.fromHtml(item.displayStyle.shopInfo.title));
	    			}
	    			else{
	    				holder.title.setVisibility(View.GONE);
	    			}
	    			
	    			if ( item.displayStyle.shopInfo.tabType != 0)
	    			{	    				
	    				// Tab backgrounds are looked up by the name tab_ plus the tab type, so
	    				// type 2 looks for tab_2; a result of 0 means no such resource, and the
	    				// bar and name are handed to IconLoadTask.
	    				int drawableId = DensityUtil.getDrawableResId(context,"tab_"+item.displayStyle.shopInfo.tabType);
	    				if (drawableId == 0){
	    					new IconLoadTask(context, holder.itemBar, "tab_"+item.displayStyle.shopInfo.tabType).execute(new Object[0]);
	    				}else{
	    					holder.itemBar.setBackgroundResource(drawableId);
	    				}
	    			}
	    			else
	    			{
	    				// Tab type 0 falls back to the tab_3 background.
	    				holder.itemBar.setBackgroundResource(R.drawable.tab_3);
	    			}
	    			
	    			//促销价格
	    			if(!item.displayStyle.shopInfo.promotionPrice.equals("0")){
	    				// The promotion price is hidden only when it is exactly "0"; an empty
	    				// string still shows the currency label.
	    				holder.promotionPrice.setVisibility(View.VISIBLE);
	    				holder.promotionPrice.setText(activity.getString(R.string.yuan) + item.displayStyle.shopInfo.promotionPrice);	    			
	    			}
	    			else{
	    				holder.promotionPrice.setVisibility(View.GONE);
	    			}
	    	
	    			//原价
	    			if(!item.displayStyle.shopInfo.originalPrice.equals("0") && !item.displayStyle.shopInfo.originalPrice.equals("")){
	    				// The original price is hidden when it is "0" or empty, and otherwise
	    				// drawn struck through.
	    				holder.originalPrice.setVisibility(View.VISIBLE);
	    				holder.originalPrice.setText(activity.getString(R.string.yuan) + item.displayStyle.shopInfo.originalPrice);
	    				holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
	    			}
	    			else{
	    				holder.originalPrice.setVisibility(View.GONE);
	    			}	    	
	    			// Types 1 to 4 pick their own status color, and any other nonzero type shares
	    			// type 3's color; type 0 skips this and keeps the holder's existing
	    			// statusColor.
	    			if ( item.displayStyle.shopInfo.tabType != 0)
	    			{
	    				switch(item.displayStyle.shopInfo.tabType){
		    				case 1:
		    					holder.statusColor = 0xff8d8d8d;
		    					break;
		    				case 2:
		    					holder.statusColor = 0xff50892b;
		    					break;
		    				case 3:
		    					holder.statusColor = 0xffff4204;
		    					break;
		    				case 4:
		    					holder.statusColor = 0xff14a3a9;
		    					break;
		    				default:
		    					holder.statusColor = 0xffff4204;
		    					break;
	    				}
	    			}
	    			if(!item.displayStyle.shopInfo.statusText.equals("")){
	    				holder.status.setVisibility(View.VISIBLE);
	    				holder.status.setBackgroundColor(holder.statusColor);
	    				holder.status.setText(item.displayStyle.shopInfo.statusText);
	    			}
	    			else
	    				holder.status.setVisibility(View.GONE);
	    			// Listeners are attached on every call, so a recycled card always reacts for
	    			// the item now at this position.
	    			v.setOnTouchListener(new PressTouchListener(this));
	    			v.setBackgroundColor(context.getResources().getColor(R.color.listcolor1));
	    			v.setOnClickListener(new GridItemClickListener(this, item));
	    			komable = true;
    			}
    		}
	    	// Image-text cells also reuse a view only when its tag is a TextItemHolder.
	    	if ( !komable ) {
	    		/*
	    		 * 如果不是用复合图标显示方式，而是图文混排式样。
	    		 */
				TextItemHolder holderT;
				if((convertView == null)||(convertView.getTag() == null)||!(convertView.getTag() instanceof TextItemHolder)){
					holderT = new TextItemHolder(this, (byte) 0);
					v = new MyGridImageTextItem( this.context, itemWidth,true );
					holderT.image = ((MyGridImageTextItem) v).image; 
					holderT.title = ((MyGridImageTextItem) v).title;
					holderT.description = ((MyGridImageTextItem) v).description;
					v.setTag( holderT );
				} else {
					v = convertView;
					holderT = (TextItemHolder)v.getTag();
				}
	    		v.setLayoutParams(new AbsListView.LayoutParams(this.activity.columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));	        
	    		    		
	            //如果启用检测点击事件
	            v.setClickable(true);
	            //不调整图片大小以适合imageview   
	            holderT.image.setAdjustViewBounds( false );
	            //居中显示图片原始大小
	            holderT.image.setScaleType( ImageView.ScaleType.CENTER );
	    		// Title and description are parsed as HTML, and the picture is requested at 90% of
	    		// itemWidth, 189 pixels for 210.
	    		holderT.title.setText(Html.fromHtml(item.title));
	    		holderT.description.setText(Html.fromHtml(item.description));
	    		//下载并显示图片
	    		activity.imageDownload.display(context, 
	    				AppHelper.getImageShowUrl(context,item.imageUrl,(int)(itemWidth*0.9)), 
	    				holderT.image, activity.graybmp, 0, 0, null, 0);
	    		// Only the picture gets a click listener here; the cell itself is marked clickable
	    		// without one.
	    		holderT.image.setOnClickListener(new SelectedItemClickListener(this, item));
	    	}
    	}
        return v;
    }
}
