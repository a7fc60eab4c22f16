/*
 * Supplies the share grid with one cell per ShareItem, showing its icon and label. Cells are
 * recycled. A newly inflated share_griditem view gets a ShareViewHolder stored in its tag. A
 * reused view takes its holder back from the tag, so findViewById runs only once per cell view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.ShareActivity;

import java.util.List;

public final class ShareGridAdapter extends BaseAdapter {
	private ShareActivity activity;
	/**
	 * Raw list that must hold only ShareItem objects, because getView casts each element.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public ShareGridAdapter(ShareActivity activity,
			Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ShareViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ShareViewHolder(activity);
			// Inflated with a null parent, so the grid does not apply layout parameters from the
			// item XML's root element.
			convertView = inflater
					.inflate(R.layout.share_griditem, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.imgSharePic);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.txtShareName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ShareViewHolder) convertView.getTag();
		}

		viewHolder.icon.setImageResource(((ShareItem) items
				.get(position)).iconRes);
		viewHolder.label.setText(((ShareItem) items.get(position)).label);
		return convertView;
	}
}
