/*
 * List adapter that shows ActionItem labels for a CListActivity, one labelitem row per item with
 * its title and a sort arrow. The row at the activity's selected label position is drawn in a
 * different color. Each title gets a CatalogLabelClickListener that switches the list to that item
 * and reloads it. Rows are reused through a LabelHolder stored as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class LabelAdapter extends BaseAdapter
{
	private ArrayList items;
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so that CatalogLabelClickListener can reach the activity and the context.
	 */
	final CListActivity activity;	//parent
	Context context;
	
	public LabelAdapter(CListActivity listacti, Context conx, ArrayList Items)
	{
		activity = listacti;		
		context = conx;
		items = Items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		// A null entry returns convertView unchanged, which may itself be null.
		ActionItem o = (ActionItem) items.get(position);
		if (o != null)
		{
			LabelHolder holder;
			// Views without a holder tag are not reused, because the text and arrow references
			// come from that tag.
			if ((convertView == null) || (convertView.getTag() == null))
			{
				holder = new LabelHolder(this);
				v = inflater.inflate(R.layout.labelitem, null);
				holder.text = (TextView) v.findViewById(R.id.text);
				holder.arrow = (ImageView) v.findViewById(R.id.arrow);
				v.setTag(holder);
			}
			else
			{
				holder = (LabelHolder) convertView.getTag();
				v = convertView;
			}
			// The highlight compares the selected label index with this list's positions, so both
			// must count the same items.
			if (CListActivity.getSelectedLabel(activity) == position)
				holder.text.setTextColor(activity.getResources().getColor(R.color.CustomListColor3));
			else
				holder.text.setTextColor(activity.getResources().getColor(R.color.CustomListColor2));
			// sortState 10 shows the up arrow and 11 the down arrow; other values show none.
			if(o.sortState == 10)
			{
				holder.arrow.setImageResource(R.drawable.arrow_label_up);
			}
			else if(o.sortState == 11)
			{
				holder.arrow.setImageResource(R.drawable.arrow_label_down);
			}
			else
				holder.arrow.setImageDrawable(null);
			holder.text.setText(o.title);
			// A new listener is set on every bind, so a reused row always points at the item it
			// now shows.
			holder.text.setOnClickListener(new CatalogLabelClickListener(this,o));
		}
		else
		{
			v = convertView;
		}
		return v;
	}
}
