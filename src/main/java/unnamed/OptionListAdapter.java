/*
 * Feeds OptionItem entries to the option ListView and wires each row by its value. The value picks
 * the click listener that opens account, local settings, update, share, about or payment handling,
 * and it is also the row id. The row's position picks its menu icon and, through
 * RoundItemTouchListener, the pressed background for first, middle, last or lone rows. The click
 * listeners reach back to the activity through the package-visible activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    final OptionListActivity activity;
    /**
     * Must hold OptionItem objects, because the methods below cast to that type. The constructor
     * replaces this initial empty list with the caller's list.
     */
    ArrayList items = new ArrayList();  //配置项--列表数据
    private LayoutInflater mInflater;

    public OptionListAdapter(final OptionListActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.items = items;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        OptionItem optionItem = (OptionItem)items.get(position);
        // The id is the item's value, not its position.
        return optionItem.value;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        View view  = convertView;
        OptionItem item = (OptionItem)items.get(position);
        // A null entry returns convertView unchanged, which can itself be null.
        if (item == null)
            return view;

        // A recycled view that has no holder tag is inflated afresh.
        if (view == null || view.getTag() == null) {
            holder = new OptionViewHolder(this);
            view = mInflater.inflate(R.layout.option_item, null);

            holder.text = (TextView)view.findViewById(R.id.text);
            holder.image = (ImageView)view.findViewById(R.id.image);
            view.setTag(holder);
        }
        else
            holder = (OptionViewHolder)view.getTag();

        holder.text.setText(item.label);
        // The icon name is built from the position, so row 3 asks for icon_menu3.
        holder.image.setImageResource(DensityUtil.getDrawableResId(activity, "icon_menu" + position));

        // Values outside 1 to 6 get no click listener here.
        switch (item.value) {
            case 1:
                view.setOnClickListener(new AccountClickListener(this));
                break;
            case 2:
                view.setOnClickListener(new LocalSettingsClickListener(this));
                break;
            case 3:
                view.setOnClickListener(new UpdateClickListener(this));
                break;
            case 4:
                view.setOnClickListener(new AppShareClickListener(this));
                break;
            case 5:
                view.setOnClickListener(new AboutClickListener(this));
                break;
            case 6:
                view.setOnClickListener(new PaymentClickListener(this));
            default:
                break;
        }

        // The position is passed so the touch listener can choose the top, middle, bottom or
        // single-row drawable.
        view.setOnTouchListener(new RoundItemTouchListener(this, position));

        //设置配置列表的背景图案
        activity.listView.setBackgroundResource(R.drawable.roundliview_bg);

        return view;
    }
}
