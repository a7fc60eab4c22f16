/*
 * Feeds a CListGridActivity's list entries to its grid as square image cells. Each cell shows the
 * entry's image through imageDownload, and a tap goes to ProductClickListener, which reloads the
 * grid for that product.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageView;

import java.util.ArrayList;

public final class ProductGridAdapter extends BaseAdapter {

	private Context context;
	ArrayList items;
	final CListGridActivity activity;

	ProductGridAdapter(final CListGridActivity listActivity, Context content) {
		activity = listActivity;
		this.items = CListGridActivity.getListEntries(activity);
		context = content;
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

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		MyGridImageView imageView;
		if (convertView == null) {
			ListEntry product = (ListEntry) items.get(position);
			// A null entry with no view to reuse yields no cell.
			if (product == null)
				return null;
			imageView = new MyGridImageView(context, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					activity.columnWidth, activity.columnWidth));
			imageView.setAdjustViewBounds(false);
			// Size, bounds and CENTER scaling are set only on new cells, and reused cells keep
			// them.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageView = (MyGridImageView) convertView;
		}
		// The entry is read again here because the one read above exists only when a new cell is
		// made.
		ListEntry entry = (ListEntry) this.items.get(position);
		// getImageShowUrl is given only columnWidth, while the gallery adapter passes both a width
		// and a height.
		activity.imageDownload.display(context, AppHelper.getImageShowUrl(context, entry.imageUrl, activity.columnWidth),
				imageView, activity.graybmp, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new ProductClickListener(this,
				entry));
		return imageView;
	}
}
