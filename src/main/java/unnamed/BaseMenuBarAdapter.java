/*
 * List adapter for a menu bar's entries, where each position holds an ActionItem. getView fills a
 * recycled menubar_item row with an icon, a label and a click listener. Two reserved action types
 * get built-in home and options rows. Every other item uses a local icon resource when AppHelper
 * resolves one, and otherwise loads its remote icon through the menu bar's image loader. The
 * activity and menu bar are package-visible so the click listeners can reach them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

import java.util.ArrayList;

public final class BaseMenuBarAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list whose entries are cast to ActionItem in getView; null entries are allowed.
	 */
	private ArrayList items;
	Activity activity;
	final BaseMenuBar menuBar;

	public BaseMenuBarAdapter(BaseMenuBar menuBar, Activity activity,
			ArrayList items) {
		super();

		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;

		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the id, so an id stays tied to an item only while the list is
		// not reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ActionItem item = (ActionItem) items.get(position);

		// A null entry skips binding and returns convertView as it was passed in.
		if (item != null) {
			MenuItemViewHolder itemView;

			// 没有convertView缓存，或convertView不是可重用的视图，新建
			if (convertView == null || convertView.getTag() == null
					|| !(convertView.getTag() instanceof MenuItemViewHolder)) {
				// The holder keeps the row's icon and name views, so a recycled row skips
				// findViewById.
				itemView = new MenuItemViewHolder(this);
				view = inflater.inflate(R.layout.menubar_item, null);

				itemView.icon = (ImageView) view.findViewById(R.id.icon);
				itemView.name = (TextView) view.findViewById(R.id.name);

				// The tag is what marks this view as reusable on later calls; a view without a
				// MenuItemViewHolder tag is never reused.
				view.setTag(itemView);
			} else {
				itemView = (MenuItemViewHolder) convertView.getTag();
			}

			// Type 100 is the back-home entry and 101 the options entry. Every other type is built
			// from the item's own icon and title.
			switch (item.actionType) {
			case 100:
				itemView.icon.setBackgroundDrawable(menuBar.getResources()
						.getDrawable(R.drawable.button_icon_home));
				itemView.name.setText(menuBar.getResources().getString(
						R.string.backhome));

				view.setOnClickListener(new MenuBarBackHomeClickListener(this));
				break;

			case 101:
				itemView.icon.setBackgroundDrawable(menuBar.getResources()
						.getDrawable(R.drawable.button_icon_option));
				itemView.name.setText(menuBar.getResources().getString(
						R.string.option));

				view.setOnClickListener(new MenuBarOptionClickListener(this));
				break;

			default:
				Drawable drawable = null;

				// Any failure while resolving the local icon leaves drawable null, so the code
				// falls back to loading iconUrl.
				try {
					// AppHelper picks the local icon from the icon type, action id and title. If
					// the id it returns names no drawable, getDrawable throws and the empty catch
					// below swallows it.
					int drawableId = AppHelper.getActionIconResId(activity,
							item.iconType, item.actionId, item.title);

					drawable = menuBar.getResources().getDrawable(drawableId);
				} catch (Exception ex) {
				}

				if (drawable != null) {
					itemView.icon.setBackgroundDrawable(drawable);
				} else if (!item.iconUrl.equals("")) {
					// The URL is rewritten on the item itself, so later binds reuse the 64x64
					// form. Repeating the replace changes nothing.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					
					BaseMenuBar.getImageLoader(menuBar).display(activity,
							item.iconUrl, itemView.icon, null, 0, 0, null, 0);
				}

				if (!item.title.equals("")) {
					itemView.name.setText(item.title);
				}

				// Each bind sets a new listener bound to this item, replacing the one left on a
				// recycled view.
				view.setOnClickListener(new MenuItemClickListener(this, item));
				break;
			}

		}

		// Returns the view the holder and listener were attached to, whether it was freshly
		// inflated or recycled.
		return view;
	}
}
