/*
 * Copies one ShopDetailData result into the views of a CommodityDetailPageActivity. Because it
 * sets views, it has to run on the UI thread, as Android requires. Ids, picture URLs and labels
 * are stored on the activity first so that the click listeners created here can read them later.
 * Each page section is then filled, hidden or shown: empty optional strings hide their rows. A
 * button appears only when both the data and the activity hold a matching action.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class DetailDataUpdater implements Runnable
{
    /**
     * Activity whose views were registered by DetailShopView through the static setters; run reads
     * them back through the matching getters.
     */
    final CommodityDetailPageActivity activity;
    /**
     * Parsed page data; when it is null, run changes nothing.
     */
    final ShopDetailData data;
    /**
     * Context passed to image downloads and URL resizing, kept apart from the activity reference.
     */
    final Activity context;

    public DetailDataUpdater(CommodityDetailPageActivity detailpageactivity, ShopDetailData sdd, Activity act)
    {
    	activity = detailpageactivity;
        data = sdd;
        context= act;
    }

    public final void run()
    {
    	if(data!=null)
    	{
            // These setters run before any view work, so every listener attached below sees the
            // current ids, URLs and labels.
            CommodityDetailPageActivity.setGoodsId(activity, data.goodsInfo.goodsId);
            CommodityDetailPageActivity.setShopId(activity, data.shopInfo.shopId);
            CommodityDetailPageActivity.setPictureUrls(activity, data.goodsInfo.pictureUrls);
            CommodityDetailPageActivity.setBottomBarLabel(activity, data.bottomBar.label);
            CommodityDetailPageActivity.setRelateId(activity, data.remarkInfo.relateId);
            activity.goodsList = data.goodsList;
    		if(data.goodsInfo!=null)
    		{
        		// Only the first picture URL is shown. If it is empty, the picture keeps its
        		// previous image and gets no click listener.
        		if(!CommodityDetailPageActivity.getPictureUrls(activity)[0].equals("")){
					// Multiplying before dividing keeps integer precision: a 1080 px screen gives
					// 1080 * 95 / 100 = 1026, whereas 95 / 100 alone would be 0.
					final int w = activity.screenWidth * 95/100;
					CommodityDetailPageActivity.getGoodsPicture(activity).getLayoutParams().width = w;
					CommodityDetailPageActivity.getGoodsPicture(activity).getLayoutParams().height = w;
					// The same side is passed as width and height, so the requested image is
					// square and matches the view just resized.
					activity.imageDownload.display(context,AppHelper.getResizedImageUrl(context,CommodityDetailPageActivity.getPictureUrls(activity)[0],w,w), CommodityDetailPageActivity.getGoodsPicture(activity), activity.graybmp, 0, 0, null, 0);
					CommodityDetailPageActivity.getGoodsPicture(activity).setOnClickListener(new GoodsPagePictureClickListener(this));
				}
        		// An empty title, shop name or price leaves the layout's existing text in place;
        		// unlike the rows below, these views are never hidden.
        		if(!data.goodsInfo.title.equals(""))
        			CommodityDetailPageActivity.getGoodsTitle(activity).setText(data.goodsInfo.title);        		
        		if(!data.goodsInfo.shopName.equals(""))
            		CommodityDetailPageActivity.getShopName(activity).setText(data.goodsInfo.shopName);
        		if(!data.goodsInfo.price.equals(""))
            		CommodityDetailPageActivity.getGoodsPrice(activity).setText(data.goodsInfo.price);
        		// An empty original price hides the view. setFlags adds the strike-through flag to
        		// the paint's flags.
        		if(!data.goodsInfo.originalPrice.equals(""))
        		{
            		CommodityDetailPageActivity.getOriginalPrice(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getOriginalPrice(activity).setText(data.goodsInfo.originalPrice);
            		CommodityDetailPageActivity.getOriginalPrice(activity).getPaint().setFlags(CommodityDetailPageActivity.getOriginalPrice(activity).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        		}
        		else
            		CommodityDetailPageActivity.getOriginalPrice(activity).setVisibility(View.GONE);
        		
        		if(!data.goodsInfo.expressFee.equals(""))
        		{
            		CommodityDetailPageActivity.getExpressFee(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getExpressFee(activity).setText(data.goodsInfo.expressFee);
        		}
        		else
        			CommodityDetailPageActivity.getExpressFee(activity).setVisibility(View.GONE);
        		
        		if(!data.goodsInfo.volume.equals(""))
        		{
            		CommodityDetailPageActivity.getVolume(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getVolume(activity).setText(data.goodsInfo.volume);
        		}
        		else
        			CommodityDetailPageActivity.getVolume(activity).setVisibility(View.GONE);
        		
        		if(!data.goodsInfo.deadline.equals(""))
        		{
            		CommodityDetailPageActivity.getDeadline(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getDeadline(activity).setText(data.goodsInfo.deadline);
        		}
        		else
        			CommodityDetailPageActivity.getDeadline(activity).setVisibility(View.GONE);
        		
        		// The buy button is hidden unless the data has a button, the activity holds a buy
        		// action and the button is marked visible. A disabled button stays visible and
        		// clickable with the disabled background, but gets no listener here.
        		if(data.goodsInfo.buyButton==null||CommodityDetailPageActivity.getBuyAction(activity)==null)
            		CommodityDetailPageActivity.getBuyButton(activity).setVisibility(View.GONE);
        		else if(data.goodsInfo.buyButton.visible)
        		{
            		CommodityDetailPageActivity.getBuyButton(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getBuyButton(activity).setClickable(true);
            		CommodityDetailPageActivity.getBuyButtonText(activity).setText(data.goodsInfo.buyButton.text);
            		if(!data.goodsInfo.buyButton.disabled)
            		{
            			// Style 0 uses the disabled look, 1 the buy look and 2 the info look. Any
            			// other value keeps the current background, but the click listener is
            			// still attached.
            			switch(data.goodsInfo.buyButton.style)
            			{
            			case 0:
                    		CommodityDetailPageActivity.getBuyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_disable));
            				break;
            			case 1:
                    		CommodityDetailPageActivity.getBuyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_buy));
            				break;
            			case 2:
                    		CommodityDetailPageActivity.getBuyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_info));
            				break;
            			}                    		
                		CommodityDetailPageActivity.getBuyButton(activity).setOnClickListener(new GoodsPageBuyClickListener(this));
            		}
            		else
            		{
                		CommodityDetailPageActivity.getBuyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_disable));
            		}
        		}
        		else
            		CommodityDetailPageActivity.getBuyButton(activity).setVisibility(View.GONE);

        		// The shop section is keyed on the shop title alone; the subtitle and detail are
        		// filled only when non-empty.
        		if(data.shopInfo.title.equals(""))
        		{
            		CommodityDetailPageActivity.getShopInfoLayout(activity).setVisibility(View.GONE);
        		}
        		else
        		{
            		CommodityDetailPageActivity.getShopInfoLayout(activity).setVisibility(View.VISIBLE);
            		if(!data.shopInfo.title.equals(""))
                		CommodityDetailPageActivity.getShopInfoTitle(activity).setText(data.shopInfo.title);
            		if(!data.shopInfo.subtitle.equals(""))
                		CommodityDetailPageActivity.getShopInfoSubtitle(activity).setText(data.shopInfo.subtitle);
            		if(!data.shopInfo.detail.equals(""))
            			CommodityDetailPageActivity.getShopInfoDetail(activity).setText(data.shopInfo.detail);
            		// The shop section responds to taps only when the activity holds a shop
            		// action.
            		if(CommodityDetailPageActivity.getShopAction(activity)!=null)
            			CommodityDetailPageActivity.getShopInfoLayout(activity).setOnClickListener(new GoodsPageShopClickListener(this));
        		}
        		
        		// Follows the same visible, disabled and style rules as the buy button, using the
        		// bottom bar's button and the activity's second action.
        		if(data.bottomBar.button==null||CommodityDetailPageActivity.getSecondAction(activity)==null)
            		CommodityDetailPageActivity.getSecondButton(activity).setVisibility(View.GONE);
        		else if(data.bottomBar.button.visible)
        		{
            		CommodityDetailPageActivity.getSecondButton(activity).setVisibility(View.VISIBLE);
            		CommodityDetailPageActivity.getSecondButton(activity).setClickable(true);
            		CommodityDetailPageActivity.getSecondButtonText(activity).setText(data.bottomBar.button.text);
            		if(!data.bottomBar.button.disabled)
            		{
            			switch(data.bottomBar.button.style)
            			{
            			case 0:
                    		CommodityDetailPageActivity.getSecondButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_disable));
            				break;
            			case 1:
                    		CommodityDetailPageActivity.getSecondButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_buy));
            				break;
            			case 2:
                    		CommodityDetailPageActivity.getSecondButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_info));
            				break;
            			}                    		
                		CommodityDetailPageActivity.getSecondButton(activity).setOnClickListener(new GoodsPageSecondActionClickListener(this));
            		}
            		else
            		{
                		CommodityDetailPageActivity.getSecondButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_buttom_disable));
            		}
        		}
        		else
            		CommodityDetailPageActivity.getSecondButton(activity).setVisibility(View.GONE);
        		
        		// The remark section is shown only when a user name is present.
        		if(data.remarkInfo.userName.equals(""))
        		{
            		CommodityDetailPageActivity.getRemarkLayout(activity).setVisibility(View.GONE);
        		}
        		else
        		{
            		CommodityDetailPageActivity.getRemarkLayout(activity).setVisibility(View.VISIBLE);
            		int xl;
            		if(!data.remarkInfo.imageUrl.equals("")){
    					xl = DensityUtil.dipToPx(context, CommodityDetailPageActivity.getRemarkImage(activity).getWidth());
    					activity.imageDownload.display(context,AppHelper.getResizedImageUrl(context,data.remarkInfo.imageUrl,xl,xl), CommodityDetailPageActivity.getRemarkImage(activity), activity.graybmp, 0, 0, null, 0);
            		}
            		if(!data.remarkInfo.userName.equals(""))
                		CommodityDetailPageActivity.getRemarkUserName(activity).setText(data.remarkInfo.userName);
            		if(!data.remarkInfo.avatar.equals(""))
            		{
                		// a bundled drawable is used when one matches the name, else the image is downloaded
                		int resource = DensityUtil.getDrawableResId(activity, data.remarkInfo.avatar);
            			
                		// A resource id of 0 means no bundled drawable has that name, so the
                		// avatar is downloaded as png at the view's current size.
                		if(resource==0)
                		{
                    		activity.imageDownload.display(context, data.remarkInfo.avatar, CommodityDetailPageActivity.getRemarkAvatar(activity), activity.graybmp, CommodityDetailPageActivity.getRemarkAvatar(activity).getWidth(), CommodityDetailPageActivity.getRemarkAvatar(activity).getHeight(), "png", 1);
                		}
                		else
                		{
                    		CommodityDetailPageActivity.getRemarkAvatar(activity).setImageResource(resource);
                		}
            		}
            		if(CommodityDetailPageActivity.getRemarkAction(activity)!=null)
            			CommodityDetailPageActivity.getRemarkLayout(activity).setOnClickListener(new GoodsPageRemarkClickListener(this));
        		}
        		
        		// Only the first item's image decides whether the related grid appears.
        		// GoodsGridAdapter reads activity.goodsList, which was set above.
        		if(data.goodsList==null||data.goodsList.size()==0||((GoodsItemData)data.goodsList.get(0)).imageUrl.equals(""))
        		{
        			CommodityDetailPageActivity.getRelateLayout(activity).setVisibility(View.GONE);
        		}
        		else
        		{
        			CommodityDetailPageActivity.getRelateLayout(activity).setVisibility(View.VISIBLE);
        			GoodsGridAdapter grid;
                    grid = new GoodsGridAdapter(activity,activity);
                    CommodityDetailPageActivity.getRelateGrid(activity).setAdapter(grid);
        		}
        		
        		// The share button is set up whenever goods info exists, whatever the other
        		// sections hold.
        		CommodityDetailPageActivity.getShareButton(activity).setImageResource(R.drawable.button_icon_share);
        		CommodityDetailPageActivity.getShareButton(activity).setOnClickListener(new GoodsPageShareClickListener(this));
    		}
    	}
    }
    
}
