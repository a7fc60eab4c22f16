/*
 * Supplies the gallery with one ImageView per ListEntry from the activity's entry list. Each view
 * is sized to the activity's image width and height and filled by the activity's image downloader,
 * which shows a gray placeholder first. Views handed back for reuse are recycled, and every call
 * to getView attaches a fresh click listener bound to the entry at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter {
	final CListGalleryActivity activity;
	
	ArrayList items;
	private Context context;
	
    GalleryImageAdapter(CListGalleryActivity activity, Context context) {
    	super();
    	this.activity= activity;
    	// The list is fetched once here, and getCount and getItem read it directly, so positions
    	// line up with whatever that list holds.
    	this.items = CListGalleryActivity.getEntryList(activity);
        this.context = context;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
    	return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }
    
    /**
     * Create a View for the Gallery at specific position.
     * @see android.widget.Gallery
     * @param convertView If null then we have to create the view. Otherwise
     * we can reuse the given view.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView i;
        
        // A new view is built only when the gallery has none to recycle, and a recycled view keeps
        // the size and scale type set here.
        if(convertView == null){
        	final ListEntry c = (ListEntry) this.items.get(position);
        	if ( c == null )
        		return null;
        	        	
            i = new ImageView(context);
            i.setLayoutParams(new Gallery.LayoutParams(CListGalleryActivity.getImageWidth(activity), CListGalleryActivity.getImageHeight(activity)));
            i.setAdjustViewBounds( false );
            //居中显示图片原始大小
            i.setScaleType( ImageView.ScaleType.CENTER );
        }else{
        	i = (ImageView) convertView;
        }        
        // The entry is read again here so recycled views also get the image and listener for the
        // current position.
        final ListEntry c = (ListEntry) this.items.get(position);
    	activity.imageDownload.display(context, AppHelper.getResizedImageUrl(context, c.imageUrl, CListGalleryActivity.getImageWidth(activity), CListGalleryActivity.getImageHeight(activity)), 
    			i, activity.graybmp, 0, 0, null, 0);
        //如果启用检测点击事件
        i.setClickable(true);
        i.setOnClickListener(new GalleryEntryClickListener(this, c));
        	return i;        
    }
}
