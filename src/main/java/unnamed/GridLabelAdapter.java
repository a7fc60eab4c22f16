/*
 * BaseAdapter that shows a CListGridImgTxtActivity's labels as rows of text with an arrow. getView
 * reuses the row's LabelViewHolder, colours the text by the activity's selected index, picks the
 * arrow from sortState and binds a GridLabelClickListener. That listener makes the label current
 * and reloads.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

/**
 * Adapter for the row of labels. Each label is a ActionItem with a name and a type.
 */
public final class GridLabelAdapter extends BaseAdapter {
   final CListGridImgTxtActivity activity;
   Context context;
   /**
    * A raw list of labels. getView casts each element to ActionItem, so an element of any other
    * type throws ClassCastException there.
    */
   private ArrayList labels;
   private LayoutInflater inflater;

   public GridLabelAdapter(CListGridImgTxtActivity activity, Context context, ArrayList labels) {
      this.activity = activity;
      this.context = context;
      this.labels = labels;
      // "layout_inflater" is the system service name for LayoutInflater.
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.labels.size();
   }

   @Override
   public final Object getItem(int i) {
      return this.labels.get(i);
   }

   @Override
   public final long getItemId(int i) {
      // The position doubles as the id, so an id only names the same label while the list stays
      // unchanged.
      return i;
   }

   @Override
   public final View getView(int i, View view, ViewGroup group) {
      View convertView = view;
      // The label is read before any view work, so a position outside the list throws here.
      ActionItem label = (ActionItem)this.labels.get(i);
      // A null label returns the recycled view unchanged, and that view may itself be null.
      if(label == null) {
         convertView = view;
      } else {
         LabelViewHolder viewHolder;
         // A recycled view is reused only if it carries a holder tag. Otherwise labelitem is
         // inflated and tagged.
         if(view != null && view.getTag() != null) {
            viewHolder = (LabelViewHolder)view.getTag();
            convertView = view;
         } else {
            viewHolder = new LabelViewHolder(this);
            convertView = this.inflater.inflate(R.layout.labelitem, null);
            // R.id.text and R.id.arrow must exist in labelitem, or the holder fields are null and
            // the colour and arrow calls below throw.
            viewHolder.text = (TextView)convertView.findViewById(R.id.text);
            viewHolder.arrow = (ImageView)convertView.findViewById(R.id.arrow);
            convertView.setTag(viewHolder);
         }

         // The label at the selected index gets CustomListColor3 and every other label gets
         // CustomListColor2. Both cases are set because views are recycled.
         if(CListGridImgTxtActivity.getSelectedIndex(this.activity) == i) {
            viewHolder.text.setTextColor(this.activity.getResources().getColor(R.color.CustomListColor3));
         } else {
            viewHolder.text.setTextColor(this.activity.getResources().getColor(R.color.CustomListColor2));
         }

         // Type 10 shows an up arrow and 11 a down arrow. Any other type keeps the recycled view's
         // image.
         if(label.sortState == 10) {
            viewHolder.arrow.setImageResource(R.drawable.arrow_label_up);
         } else if(label.sortState == 11) {
            viewHolder.arrow.setImageResource(R.drawable.arrow_label_down);
         }

         // The text is set on every bind, because a recycled row still shows its previous label.
         viewHolder.text.setText(label.title);
         // A new listener on each bind keeps the row tied to its current label.
         viewHolder.text.setOnClickListener(new GridLabelClickListener(this, label));
      }

      return convertView;
   }
}
