/*
 * Adapter for the related-goods grid on the detail page. It holds the activity's goodsList
 * reference taken at construction, and it reuses cell views through a holder stored in the view
 * tag. Each bind attaches a GoodsItemClickListener, which reads this adapter's activity and
 * context fields to report the click and start the item's action.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class GoodsGridAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Same list object as activity.goodsList when the adapter was built; a later reassignment of
	 * that field is not seen here.
	 */
	private ArrayList goodsList;
	
	final CommodityDetailPageActivity activity;
	
	
    public GoodsGridAdapter(CommodityDetailPageActivity detailpageactivity,Context context) {
        super();
    	activity = detailpageactivity;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        goodsList = detailpageactivity.goodsList;
    }
	
	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		GoodsItemHolder holder;
		final GoodsItemData goods = (GoodsItemData)goodsList.get(position);
		// A null entry returns convertView unchanged, which may itself be null.
		if (goods == null)
			return convertView;
		
        // Only views that carry a holder tag are reused; any other view is replaced by a fresh
        // inflation.
        if (convertView != null && convertView.getTag() != null) {
        	holder = (GoodsItemHolder)convertView.getTag();
        	view = convertView;
        } else {
        	holder = new GoodsItemHolder();
        	// 通过LayoutInflater实例化布局
        	view = inflater.inflate(R.layout.detail_shop_goodsitem, null);
        	holder.icon = (ImageView)view.findViewById(R.id.goodsicon);
        	holder.text = (TextView)view.findViewById(R.id.goodstext);
        	view.setTag(holder);
        }
        // An empty image URL or title clears what the reused view showed before.
        if(!goods.imageUrl.equals(""))
        {
			// The cell image is requested as a square of 96 dp converted to pixels.
			final int w = DensityUtil.dipToPx( context, 96.0F);
        	activity.imageDownload.display(context,AppHelper.getResizedImageUrl(context, goods.imageUrl, w, w), holder.icon, activity.graybmp, 0, 0, null, 0);
        }
        else
        	holder.icon.setImageBitmap(activity.graybmp);
        if(!goods.title.equals(""))
        {
        	holder.text.setText(goods.title);
        }
        else
        	holder.text.setText("");
        
        // A new listener is attached on every bind, so a reused view opens the item it shows now,
        // not the one it showed before.
        view.setOnClickListener(new GoodsItemClickListener(this,goods));
        return view;
	}

	private final class GoodsItemHolder 
	{
		public ImageView icon;
		public TextView text;
	}

}
