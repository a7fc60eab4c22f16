/*
 * Feeds a CListGridActivity's gallery items to its grid as square image cells. Each cell loads a
 * resized image through the activity's imageDownload, and a tap goes to
 * CatalogGridItemClickListener with that item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageView;

import java.util.ArrayList;

public final class ItemGridAdapter extends BaseAdapter {
	private Context context;
	ArrayList items;
	final CListGridActivity activity;

	ItemGridAdapter(final CListGridActivity listActivity, Context content) {

		activity = listActivity;
		// The list is fetched once, at construction. A later change shows only if items is
		// reassigned or the list itself changes, and the adapter is then notified.
		this.items = CListGridActivity.getGalleryItems(activity);
		context=content;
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

		GalleryItem item = (GalleryItem) this.items.get(position);
		MyGridImageView imageView;
		if (convertView == null) {
			// A null item with no view to reuse yields no cell.
			if (item == null)
				return null;
			imageView = new MyGridImageView(this.context, true);
			// Cells are columnWidth square, which matches the width and height requested for the
			// image below.
			imageView.setLayoutParams(new AbsListView.LayoutParams(activity.columnWidth, activity.columnWidth));
			imageView.setAdjustViewBounds(false);

		} else {
			imageView = (MyGridImageView) convertView;
		}
		activity.imageDownload.display(this.context, AppHelper.getResizedImageUrl(context, item.imageUrl, activity.columnWidth, activity.columnWidth),
				imageView, activity.graybmp, 0, 0, null, 0);
		imageView.setClickable(true);
		// The listener is replaced on every bind, so a reused cell opens the item now at its
		// position.
		imageView.setOnClickListener(new CatalogGridItemClickListener(this, item));
		return imageView;
	}
}
