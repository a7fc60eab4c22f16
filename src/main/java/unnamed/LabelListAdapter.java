/*
 * Shows the activity's labels as a list of rows, each with a title and a sort arrow. The row at
 * the activity's selected label index gets a different text color. Tapping a title goes to
 * CatalogGridLabelClickListener with that label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class LabelListAdapter extends BaseAdapter {
	Context context;
	private ArrayList labels;
	private LayoutInflater inflater;

	final CListGridActivity activity;

	public LabelListAdapter(CListGridActivity listActivity, Context context,
			ArrayList labels) {
		activity = listActivity;
		this.context = context;
		this.labels = labels;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.labels.size();
	}

	public final Object getItem(int position) {
		return this.labels.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ActionItem label = (ActionItem) this.labels.get(position);
		// A null label returns the given view unchanged, and that view may be null.
		if (label == null)
			return convertView;
		LabelViewHolder holder;

		// A view with no holder tag is not reused, because its child views are not known. A new
		// row is inflated instead, and its holder is stored in the tag.
		if ((convertView == null) || (convertView.getTag() == null)) {
			holder = new LabelViewHolder(this);
			convertView = this.inflater.inflate(R.layout.labelitem, null);
			holder.text = ((TextView) convertView.findViewById(R.id.text));
			holder.arrow = ((ImageView) convertView.findViewById(R.id.arrow));
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		// Both branches set the color, so a recycled row never keeps the highlight of the label it
		// showed before.
		if (CListGridActivity.getSelectedLabelIndex(activity) == position) {
			holder.text.setTextColor(activity.getResources().getColor(
					R.color.CustomListColor3));
		} else {
			holder.text.setTextColor(activity.getResources().getColor(
					R.color.CustomListColor2));
		}
		// sortState 10 shows the up arrow and 11 the down arrow. Any other value leaves whatever
		// arrow the inflated or recycled row already had.
		if (label.sortState == 10) {
			holder.arrow.setImageResource(R.drawable.arrow_label_up);
		} else if (label.sortState == 11) {
			holder.arrow.setImageResource(R.drawable.arrow_label_down);
		}
		holder.text.setText(label.title);
		// A new listener on each bind ties the reused row to its current label.
		holder.text.setOnClickListener(new CatalogGridLabelClickListener(this, label));
		return convertView;
	}
}
