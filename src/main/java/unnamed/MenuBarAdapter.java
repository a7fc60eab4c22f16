/*
 * List adapter for the image viewer's menu bar: each row is an ActionItem whose action type
 * decides its icon, label and click action. Rows keep a tagged holder so recycled views skip
 * inflating; the click listeners reach back through this adapter's activity and context fields.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class MenuBarAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public MenuBarAdapter(ImageViewerActivity a, Context _context, ArrayList _items) {
		activity = a;
		context = _context;
		items = _items;
        inflater = (LayoutInflater) _context.getSystemService("layout_inflater");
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder = null;
		View theView = convertView;
		// 当view为空, 或者没有额外数据的时候, 初始化view
        if(theView == null || theView.getTag() == null || (!(theView.getTag() instanceof MenuItemHolder))) {
        	holder = new MenuItemHolder(this);
        	theView = inflater.inflate(R.layout.menubar_item, null);

        	holder.icon = (ImageView) theView.findViewById(R.id.icon);
        	holder.name = (TextView) theView.findViewById(R.id.name);

        	theView.setTag(holder);
        } else {
        	holder = (MenuItemHolder) theView.getTag();
        }
        // Items must be ActionItem instances.
        ActionItem menuItem = (ActionItem) items.get(position);
        // Type 100 is the back-home row and 105 the image-save row; any other type sets nothing,
        // so the row keeps what it was inflated or recycled with. Each call installs a new click
        // listener in place of the old one.
        switch(menuItem.actionType) {
        	case 100:
        		holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_icon_home));
        		holder.name.setText(activity.getResources().getString(R.string.backhome));
        		theView.setOnClickListener(new BackHomeClickListener(this));
        		break;
        	case 105:
        		holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_icon_save));
        		holder.name.setText(activity.getResources().getString(R.string.downloadimage));
        		theView.setOnClickListener(new DownloadClickListener(this));
        		break;
        }
        return theView;
	}
}
