/*
 * Feeds the gallery's label strip from a list of ActionItem labels, inflating R.layout.labelitem
 * rows and caching their views in a LabelHolder tag. Each bind colours the text by comparing the
 * position with the activity's selected label and sets the sort arrow. It also attaches a new
 * GalleryLabelClickListener carrying that label, so a tap switches the activity's current label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

/**
 * Adapter for the row of labels. The label at getSelectedLabel is highlighted.
 */
public final class GalleryLabelAdapter extends BaseAdapter{
	
	/**
	 * Used by getView for the selected index and the resources, and by the click listener to reach
	 * the activity.
	 */
	final CListGalleryActivity activity;
	
	/**
	 * Kept for GalleryLabelClickListener, which passes it to reloadLabel.
	 */
	Context context;

	/**
	 * Stored as given, so changes the owner makes to this list show once the adapter is notified.
	 */
	private ArrayList items;
	
	private LayoutInflater inflater;
	
	public GalleryLabelAdapter(CListGalleryActivity activity, 
			Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		// The inflater is fetched once here rather than once per row.
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		// Null entries are counted too; getView returns convertView for those.
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the label, if the list is
		// reordered.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		 View v = convertView;
		 // A null label returns convertView unchanged, which may be null.
		 ActionItem item = (ActionItem) items.get(position);
		 if ( item == null )
			 return v;
		 LabelHolder holder;
		 // Any tagged view is reused, because this adapter only ever tags views with LabelHolder.
		 if((convertView == null)||(convertView.getTag() == null)){
			 holder = new LabelHolder(this);
			 // Inflated with a null parent, so layout parameters on the row's root element are not
			 // applied.
			 v = inflater.inflate(R.layout.labelitem, null);
			 holder.text = (TextView) v.findViewById(R.id.text);
			 holder.arrow = (ImageView) v.findViewById(R.id.arrow);
			 v.setTag( holder );
		 }else{
			 holder = (LabelHolder)convertView.getTag();
		 }
		 
		 // The selected label uses CustomListColor3 and all others use CustomListColor2.
		 if ( CListGalleryActivity.getSelectedLabel(activity) == position )
			holder.text.setTextColor(activity.getResources().getColor( R.color.CustomListColor3)); 
		 else
			holder.text.setTextColor(activity.getResources().getColor( R.color.CustomListColor2) ); 
		 
		 // An arrowState of 10 shows up and 11 shows down. Other values leave the current image.
		 if (item.sortState == 10) {
			 holder.arrow.setImageResource(R.drawable.arrow_label_up);
		 } else if ( item.sortState == 11  ) {
			 holder.arrow.setImageResource(R.drawable.arrow_label_down);			 
		 }
		 holder.text.setText( item.title );
		 // Only the text is clickable, not the whole row.
		 holder.text.setOnClickListener(new GalleryLabelClickListener(this, item));
		 return v;
	}
}
