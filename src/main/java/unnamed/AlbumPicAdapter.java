/*
 * Gallery adapter over an array of picture URLs. Each cell is an albumitem_b view whose ImageView
 * is kept as the view tag. The activity's imageDownload fills that ImageView with the URL resized
 * to the screen width. A recycled convertView is reused only when it already carries that tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class AlbumPicAdapter extends BaseAdapter
{
    private String[] pics;
    private LayoutInflater inflater;
    /**
     * Holds the ImageView of the most recently bound cell; it is reassigned on every getView call
     * that has a URL.
     */
    private ImageView imageView;
    
    private AlbumActivity activity;
    private Context context;

    public AlbumPicAdapter(AlbumActivity albumActivity,Context context, String[] picid)
    {
    	this.activity = albumActivity;
    	this.context = context;
    	this.pics = picid;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
    	return pics.length;
    }

    public final Object getItem(int position)
    {
    	// Returns the whole URL array whatever the position.
    	return pics;
    }

    public final long getItemId(int position)
    {
    	return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	View v;
		String picurl = this.pics[position];
		// An empty URL skips loading and returns the recycled view as is, or a fresh row when
		// there is none.
		if (picurl.equals(""))
		{
			v = convertView != null ? convertView : inflater.inflate(R.layout.albumitem_b, null);
		}
		else
		{
			// A recycled view with no tag, such as one made by the empty-URL branch, is not
			// reused, because it holds no ImageView reference.
			if ((convertView == null) || (convertView.getTag() == null))
			{
				v = inflater.inflate(R.layout.albumitem_b, null);
				this.imageView = ((ImageView)v.findViewById(R.id.albumpic_b));
				v.setTag(this.imageView);
			}
			else
			{
				this.imageView = ((ImageView)convertView.getTag());
				v = convertView;
			}
			// Width and height both pass screenWidth, so the requested image is square at screen
			// width; graybmp is passed along with the target view.
			this.activity.imageDownload.display(context, AppHelper.getResizedImageUrl(context, picurl, this.activity.screenWidth, this.activity.screenWidth), this.imageView, this.activity.graybmp, 0, 0, null, 0);
		}
		
    	return v;
    	
    }
}
