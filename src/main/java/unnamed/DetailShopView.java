/*
 * Builds the commodity detail screen. It inflates detailpage_shop, stores the InnerMode flag and
 * the ActionItem from the intent on the activity, and passes each child view to the activity
 * through static setters, where DetailDataUpdater later reads them. Touch handling on the scroll
 * view depends on the mode; in standalone mode the activity's own title bar, back and menu buttons
 * are wired. Last, it shows a cancellable spinner and starts the activity's load task on a new
 * thread, after all views are registered.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyScrollView;

public final class DetailShopView extends RelativeLayout {

    public DetailShopView(CommodityDetailPageActivity detailpageactivity, Context context	) {
        super(context);
    	
        activity = detailpageactivity;
        inflate(context, R.layout.detailpage_shop, this);

        // A missing extra means standalone mode, in which the activity's own title bar is set up
        // below.
        CommodityDetailPageActivity.setInnerMode(activity, activity.getIntent().getBooleanExtra("InnerMode", false));
        
        // GoodsPageShareClickListener later forwards this item to ShareActivity.
        CommodityDetailPageActivity.setActionItem(activity, (ActionItem) activity.getIntent().getSerializableExtra("ActionItem"));
        
        // findViewById returns null for an id missing from detailpage_shop, so a mismatched id
        // would surface later as a null from the matching getter.
        CommodityDetailPageActivity.setDetailScroll(activity, (MyScrollView)findViewById(R.id.detailpageScroll));
        CommodityDetailPageActivity.setGoodsPicture(activity, (ImageView)findViewById(R.id.goodsPicture));
        CommodityDetailPageActivity.setGoodsTitle(activity, (TextView)findViewById(R.id.Itemtitle));
        CommodityDetailPageActivity.setPromotionName(activity, (TextView)findViewById(R.id.PromotionName));
        CommodityDetailPageActivity.setGoodsPrice(activity, (TextView)findViewById(R.id.PromotionPrice));
        CommodityDetailPageActivity.setOriginalPrice(activity, (TextView)findViewById(R.id.OriginalPrice));
        CommodityDetailPageActivity.setExpressFee(activity, (TextView)findViewById(R.id.ExpressFee));
        CommodityDetailPageActivity.setVolume(activity, (TextView)findViewById(R.id.Volume));
        CommodityDetailPageActivity.setDeadline(activity, (TextView)findViewById(R.id.Deadline));
        
        CommodityDetailPageActivity.setBuyButton(activity, (RelativeLayout)findViewById(R.id.buygoods));
        CommodityDetailPageActivity.setBuyButtonText(activity, (TextView)findViewById(R.id.buygoodsText));

        
        CommodityDetailPageActivity.setRemarkLayout(activity, (RelativeLayout)findViewById(R.id.RemarklLayout));
        
        CommodityDetailPageActivity.setRemarkText(activity, (TextView)findViewById(R.id.remarkText));
        
        CommodityDetailPageActivity.setRemarkUserName(activity, (TextView)findViewById(R.id.remarkusername));
        CommodityDetailPageActivity.setRemarkUserTime(activity, (TextView)findViewById(R.id.remarkuserTime));

        CommodityDetailPageActivity.setSecondButton(activity, (RelativeLayout)findViewById(R.id.goodsinfo));
        
        CommodityDetailPageActivity.setSecondButtonText(activity, (TextView)findViewById(R.id.goodsinfoText));
        
        CommodityDetailPageActivity.setShopInfoLayout(activity, (RelativeLayout)findViewById(R.id.OwnerShopLayout));
        
        CommodityDetailPageActivity.setShopLogo(activity, (ImageView)findViewById(R.id.ShopLogo));
        CommodityDetailPageActivity.setShopName(activity, (TextView)findViewById(R.id.ShopName));
        CommodityDetailPageActivity.setShopScore(activity, (ImageView)findViewById(R.id.ShopScore));
        CommodityDetailPageActivity.setGotoShopButton(activity, (TextView)findViewById(R.id.GotoShopButtom));

        CommodityDetailPageActivity.setRelateLayout(activity, (RelativeLayout)findViewById(R.id.RelateLayout));
        CommodityDetailPageActivity.setRelateGrid(activity, (GridView)findViewById(R.id.RelateGoodsGrid));

        CommodityDetailPageActivity.setShareButton(activity, (ImageView)findViewById(R.id.goodsShare));
        
        // In inner mode only the scroll view's touches are handled; the title bar and its buttons
        // are left untouched.
        if(CommodityDetailPageActivity.isInnerMode(activity))
        {
        	CommodityDetailPageActivity.getDetailScroll(activity).setOnTouchListener(new GoodsPageInnerModeTouchListener(this, activity));
        }
        else
        {
            // initView is called before leftLayout, titlebar and the buttons are used.
            activity.initView();
            activity.leftLayout.setVisibility(View.VISIBLE);
            activity.titlebar.setVisibility(View.VISIBLE);
            activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
            activity.btn_left.setOnClickListener(new GoodsPageBackClickListener(this,activity));
            activity.btn_menu.setOnClickListener(new GoodsPageMenuClickListener(this,activity));
            activity.titlebar.setOnTouchListener(new GoodsPageTitleTouchListener(this,activity));
            
            CommodityDetailPageActivity.getDetailScroll(activity).setOnTouchListener(new GoodsPageTouchListener(this,activity));
        }

        // Cancelling the dialog, by the back key or a touch outside it, only closes it; nothing
        // shown here stops the load thread started below.
        CommodityDetailPageActivity.setProgressDialog(activity, new ProgressDialog(activity));

        CommodityDetailPageActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        CommodityDetailPageActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.loadingstring1));
        CommodityDetailPageActivity.getProgressDialog(activity).setCancelable(true);
        CommodityDetailPageActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
        CommodityDetailPageActivity.getProgressDialog(activity).show();
        
        // The load task runs off the UI thread; SkuDialogClickListener starts the same task again
        // on retry.
        new Thread(CommodityDetailPageActivity.getLoadTask(activity)).start();
    }

    final CommodityDetailPageActivity activity;
    
   
}
