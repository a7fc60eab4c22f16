/*
 * Fills the menu bar with one row per action. getView reuses a recycled row whose tag is a
 * ViewHolder, or inflates menubar_item and caches its icon and name views in a new holder. It then
 * picks the row's icon, label and click listener from the item's actionType. Types 100 and 102 get
 * fixed resources plus HomeClickListener or FullListRefreshClickListener. Every other type gets a
 * resolved or downloaded icon, its own title and an ActionItemListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

/**
 * Adapter for the menu bar's actions. Every element of items must be a ActionItem, since getView
 * casts it.
 */
public final class ActionAdapter extends BaseAdapter {
	/**
	 * Supplies the resources and the imageDownload used in getView.
	 */
	final CListFullActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ActionAdapter(CListFullActivity activity, Context c, ArrayList array) {
		this.activity = activity;
		context = c;
		items = array;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	public final View getView(int current, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(current);
		View contentView = convertView;
		ViewHolder holder = null;

		// Any other view, or one without a ViewHolder tag, is discarded and a fresh row is
		// inflated.
		if (contentView != null && contentView.getTag() != null
				&& (contentView.getTag() instanceof ViewHolder)) {
			holder = (ViewHolder) contentView.getTag();
		} else {
			holder = new ViewHolder(this);
			/* 此处自定义Holder类，二进制解析新布局 */
			contentView = inflater.inflate(R.layout.menubar_item, null);
			holder.icon = (ImageView) contentView.findViewById(R.id.icon);
			holder.name = (TextView) contentView.findViewById(R.id.name);
			/* 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后用 */
			contentView.setTag(holder);
		}

		switch (item.actionType) {
		case 100:
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_icon_home));
			holder.name.setText(activity.getResources().getString(R.string.backhome));
			contentView.setOnClickListener(new HomeClickListener(this));
			break;

		case 102:
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.button_icon_refresh));
			holder.name.setText(activity.getResources().getString(R.string.refresh));
			contentView.setOnClickListener(new FullListRefreshClickListener(this));
			break;

		default:
			Drawable icon = null;

			// A failed lookup leaves icon null, which sends the row to the URL download branch.
			try {
				icon = activity.getResources().getDrawable(
						AppHelper.getActionIconResId(context, item.iconType, item.actionId, item.title));
			} catch (Exception ex) {
				;
			}
			if (icon != null) {
				holder.icon.setBackgroundDrawable(icon);
			} else if (!item.iconUrl.equals("")) {
				// Example: a URL containing 32x32 is rewritten to ask for 64x64, and the rewritten
				// URL is stored back on the item.
				item.iconUrl = item.iconUrl.replace("32x32", "64x64");
				activity.imageDownload
						.display(context, item.iconUrl, holder.icon, null, 0, 0, null, 0);
			}

			// With an empty title the name view is not set, so a reused row keeps its previous
			// label.
			if (!item.title.equals("")) {
				holder.name.setText(item.title);
			}
			contentView.setOnClickListener(new ActionItemListener(this, item));
		}
		return contentView;
	}
}
